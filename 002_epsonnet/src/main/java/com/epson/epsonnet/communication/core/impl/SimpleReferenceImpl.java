/*
 * Holds one optional string, the name, and moves it to and from XML as an attribute called name
 * with no namespace. On output, serializeAttributes writes that attribute when the name is set,
 * while the body and namespace passes write nothing. On input, createUnmarshaller returns an inner
 * state machine bound to this object. SAX events move that machine from state 0 through 1 and 2 to
 * 3, storing the whitespace-collapsed attribute text in _Name, and in state 3 each event goes back
 * to the parent handler. createRawValidator supplies a validator over a schema grammar cached in a
 * static field.
 */
package com.epson.epsonnet.communication.core.impl;

import com.epson.epsonnet.communication.core.SimpleReference;
import com.epson.epsonnet.communication.core.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.communication.core.impl.runtime.Util;
import com.epson.epsonnet.communication.core.impl.runtime.ValidatableObject;
import com.epson.epsonnet.communication.core.impl.runtime.XMLSerializable;
import com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleReferenceImpl
    implements SimpleReference, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backs the name property; null means the attribute is absent, and serializeAttributes then
     * writes nothing for it.
     */
    protected String _Name;
    public final static java.lang.Class version = (com.epson.epsonnet.communication.core.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (SimpleReference.class);
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String}
     */
    public String getName() {
        return _Name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String}
     */
    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call returns a new handler, and because its owner is the enclosing object, parsed
     * values land in this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.Unmarshaller(context);
    }

    /**
     * Writes nothing, since the only property is carried as an attribute.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Skipping a null name leaves the attribute out entirely rather than writing an empty
        // value.
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                // The second argument labels the property; a conversion failure is routed to
                // Util.handlePrintConversionException instead of propagating from here directly.
                context.text(((String) _Name), "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (SimpleReference.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is built on first use and kept in the static schemaFragment, so all
        // instances share it; each call still wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                (""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 before the name is seen, 1 inside the name attribute, 2 after its text has been
     * stored, 3 finished, where every event is handed back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start the handler at a chosen state instead of the one the public
         * constructor leaves.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return SimpleReferenceImpl.this;
        }

        /**
         * In state 0 an element start makes the handler look up the name in the context's current
         * attributes and store it if found. The state then becomes 3, and the loop returns the
         * event to the parent. Any other state falls through to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            loop: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue loop;
                        } else {
                            state = 3;
                            continue loop;
                        }
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break loop ;
                }
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(final String value)
            throws SAXException
        {
            try {
                // Example: "  a   b " is stored as "a b"; any conversion failure goes to
                // handleParseConversionException.
                SimpleReferenceImpl.this._Name = ((String) WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement: state 0 takes the name from the context if present, then state 3
         * passes the end tag to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            loop: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue loop;
                        } else {
                            state = 3;
                            continue loop;
                        }
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break loop ;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            loop: while (true) {
                switch (state) {
                    case  0 :
                        // Only the unqualified name attribute moves to state 1 to wait for its
                        // text; any other attribute skips to 3 and is returned to the parent.
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue loop;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break loop ;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            loop: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue loop;
                        } else {
                            state = 3;
                            continue loop;
                        }
                    // Once the name's text has been stored in state 1, closing that same attribute
                    // finishes the object by moving to state 3.
                    case  2 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break loop ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final String value)
            throws SAXException
        {
            try {
                loop: while (true) {
                    switch (state) {
                        case  0 :
                            int attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue loop;
                            } else {
                                state = 3;
                                continue loop;
                            }
                        // Text inside the name attribute is stored, and state 2 then waits for the
                        // matching leaveAttribute.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break loop ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Shared by all instances and filled lazily by createRawValidator.
     */
    private static Grammar schemaFragment;

}
