/*
 * Implements the image entry as a bindable object. Three String fields back the getters and
 * setters. serializeBody writes those fields as child elements, and the inner Unmarshaller, a
 * state machine, fills them back in from SAX events. The unmarshaller accepts modelName,
 * smallImageName and largeImageName in that order, each one optional, and hands events back to its
 * parent once it is past the last. createRawValidator wraps a grammar that is built lazily and
 * shared across instances.
 */
package com.epson.epsonnet.webapp.common.jaxb.impl;

import com.epson.epsonnet.webapp.common.jaxb.Image;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.Util;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ImageImpl
    implements Image, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each field stays null until it is set or read from its element, and a null field is left out
     * when serializing.
     */
    protected String _LargeImageName;
    protected String _ModelName;
    protected String _SmallImageName;
    public final static Class version = JAXBVersion.class;
    /**
     * Static cache filled by the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return Image.class;
    }

    public String getLargeImageName() {
        return _LargeImageName;
    }

    public void setLargeImageName(String value) {
        _LargeImageName = value;
    }

    public String getModelName() {
        return _ModelName;
    }

    public void setModelName(String value) {
        _ModelName = value;
    }

    public String getSmallImageName() {
        return _SmallImageName;
    }

    public void setSmallImageName(String value) {
        _SmallImageName = value;
    }

    /**
     * Returns a new state machine bound to this instance, so the text it parses lands in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ImageImpl.Unmarshaller(context);
    }

    /**
     * Writes the non-null fields in the order modelName, smallImageName, largeImageName, the same
     * order the Unmarshaller accepts. If only _ModelName is set, one modelName element is written.
     * A failure while writing text goes to Util.handlePrintConversionException.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        if (_ModelName!= null) {
            context.startElement("", "modelName");
            // The serializer is told, in order, that this element has no further namespace
            // declarations or attributes before its text is written.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_ModelName, "ModelName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_SmallImageName!= null) {
            context.startElement("", "smallImageName");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_SmallImageName, "SmallImageName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_LargeImageName!= null) {
            context.startElement("", "largeImageName");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_LargeImageName, "LargeImageName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * The entry has no attributes or namespace URIs of its own, so this callback and the next one
     * emit nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * States: 0, 3 and 6 look for modelName, smallImageName and largeImageName. 1, 4 and 7 wait
     * for that element's text. 2, 5 and 8 wait for its end tag. 9 means done, and events there are
     * handed to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the one the public
         * constructor leaves.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing ImageImpl is the object this handler fills.
         */
        public Object owner() {
            return ImageImpl.this;
        }

        /**
         * On a matching start tag, states 0, 3 and 6 push the attributes and move to their
         * text-wait state. Otherwise they skip ahead to the next optional slot and loop. For
         * example, a largeImageName tag arriving in state 0 goes 0→3→6, matches, and lands in 7.
         * States with no case fall through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // These == checks match only when the parser passes the identical String
                        // objects for the names, such as interned ones.
                        if (((___local == "modelName")&&(___uri == ""))) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  9 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  6 :
                        if (((___local == "largeImageName")&&(___uri == ""))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  3 :
                        if (((___local == "smallImageName")&&(___uri == ""))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * States 2, 5 and 8 accept only the end tag of the element just read, then move to the
         * next slot. Any other end tag there leaves the switch and goes to super.leaveElement. In
         * the skippable states, the parent's end tag arriving in state 3 goes 3→6→9 and is then
         * handed back to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        state = 9;
                        continue;
                    case  8 :
                        if (((___local == "largeImageName")&&(___uri == ""))) {
                            // Popping here balances the pushAttributes done when this element was
                            // entered.
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (((___local == "smallImageName")&&(___uri == ""))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  2 :
                        if (((___local == "modelName")&&(___uri == ""))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * No attribute is ever consumed here. Skippable states advance to 9 and hand the event to
         * the parent, and every other state defers to the base class. leaveAttribute below behaves
         * the same way.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        state = 9;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  6 :
                        state = 9;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Only states 1, 4 and 7 consume text. The value goes to the matching field and the state
         * moves on to await the end tag. Text arriving in state 2, 5 or 8 leaves the switch and is
         * dropped by the break. A RuntimeException is routed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  1 :
                            // The numbering does not follow element order: eatText3 stores
                            // modelName, eatText1 stores smallImageName, and eatText2 stores
                            // largeImageName.
                            eatText3(value);
                            state = 2;
                            return ;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Assigns the raw text with no conversion. Any exception goes to
         * handleParseConversionException, and the two methods below do the same.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                ImageImpl.this._SmallImageName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                ImageImpl.this._LargeImageName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                ImageImpl.this._ModelName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    public Class getPrimaryInterface() {
        return Image.class;
    }

    /**
     * The grammar is deserialized only while schemaFragment is null and is reused after that. Each
     * call still returns a new REDocumentDeclaration wrapping it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

}
