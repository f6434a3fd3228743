/*
 * Binds an event element that carries a "type" attribute, held as a string, and a repeated
 * "handlername" child element, held as a list of strings. serializeAttributes writes the attribute
 * and serializeBody writes each list entry as its own handlername element. Unmarshalling goes
 * through the inner Unmarshaller, a state machine driven by enter/leave/text callbacks that fills
 * the same two fields on the enclosing instance. The list is created lazily, so getHandlername
 * never returns null, while the serialize methods treat a null list as empty.
 */
package com.epson.epsonnet.commoncore.jaxb.impl;

import com.epson.epsonnet.commoncore.jaxb.Event;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.Util;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EventImpl implements Event, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Set by setType or by the unmarshaller from the type attribute, and written unchanged by
     * serializeAttributes.
     */
    protected String _Type;
    /**
     * Stays null until _getHandlername is first called. The serialize methods check for null and
     * count it as zero entries, so writing an object never allocates the list.
     */
    protected ListImpl _Handlername;
    public final static Class version = (com.epson.epsonnet.commoncore.jaxb.impl.JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return Event.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    /**
     * Creates the backing list on first access, so getHandlername and the unmarshaller's eatText2
     * share one instance. No shown code resets the field, so it is never null again afterwards.
     */
    protected ListImpl _getHandlername() {
        if (_Handlername == null) {
            _Handlername = new ListImpl(new ArrayList());
        }
        return _Handlername;
    }

    /**
     * Returns the field itself, not a copy, so entries a caller adds come out as extra handlername
     * elements in later serialization.
     */
    public List getHandlername() {
        return _getHandlername();
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new EventImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_Handlername == null)?0 :_Handlername.size();
        // idx advances only in the get(idx++) call below, once per element. For entries ["a","b"]
        // the loop emits a handlername element with "a", then one with "b", and stops when idx
        // reaches len 2.
        while (idx!= len) {
            context.startElement("", "handlername");
            int idx_0 = idx;
            try {
                idx_0 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_1 = idx;
            try {
                idx_1 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // idx is incremented before get and the cast run. A non-String entry therefore
                // still advances the loop; its ClassCastException goes to
                // handlePrintConversionException, and endElement still closes the element.
                context.text(((String) _Handlername.get(idx++)), "Handlername");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_Handlername == null)?0 :_Handlername.size();
        // The type attribute is started and ended on every call, whether or not _Type was ever
        // set.
        context.startAttribute("", "type");
        try {
            context.text(_Type, "Type");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx!= len) {
            try {
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            idx ++;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_Handlername == null)?0 :_Handlername.size();
        while (idx!= len) {
            try {
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            idx ++;
        }
    }

    public Class getPrimaryInterface() {
        return Event.class;
    }

    /**
     * The grammar is held in a static field, so it is deserialized on the first call and shared by
     * all instances. Each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("" + "");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    private static Grammar schemaFragment;

    /**
     * States: 0 awaits the type attribute, 1 is inside it, 2 has read its value, 3 awaits the
     * first handlername, 4 is inside a handlername, 5 has read its text, and 6 follows a
     * handlername and may accept another. Names are compared with == against literals, so they
     * match only when the same string instances are passed.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler resume at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return EventImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // The type attribute may already be buffered in the context rather than
                    // reported through enterAttribute. Consuming it sets state 3, and continue
                    // re-runs the switch. For a type of "x" followed by a handlername element, "x"
                    // is stored, then case 3 pushes the attributes and moves to 4.
                    case  0 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                        } else {
                            break outer;
                        }
                        continue;
                    case  6 :
                        // A further handlername repeats the 4→5→6 cycle. Any other element ends
                        // this object and is passed back to the parent handler.
                        if (("handlername" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        }
                        return;
                    case  3 :
                        if (("handlername" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        break;
                }
                // States without a matching case here fall through to the base handler.
                break outer;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the raw attribute text on the enclosing object without conversion.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                EventImpl.this._Type = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // After the buffered attribute is consumed, state 3 has no case in this
                    // switch, so the end tag goes to the base handler.
                    case  0 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                        } else {
                            break outer;
                        }
                        continue;
                    // Pops the attribute frame pushed when the handlername element was entered,
                    // which keeps pushes and pops balanced.
                    case  5 :
                        if (("handlername" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        // In state 6 the end tag belongs to the enclosing element, so control
                        // returns to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                break outer;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Only the type attribute is accepted, and only in state 0. State 1 then makes
            // handleText treat the next text as the attribute value.
            switch (state) {
                case  0 :
                    if (("type" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // Closing the type attribute after its text has moved the state from 1 to 2.
                    case  2 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                switch (state) {
                    // After the buffered attribute is consumed, break falls through to the return
                    // below, so the text passed in this call is dropped.
                    case  0 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            break;
                        } else {
                            return;
                        }
                    // Text inside a handlername element is appended as one list entry.
                    case  4 :
                        eatText2(value);
                        state = 5;
                        return;
                    case  1 :
                        eatText1(value);
                        state = 2;
                        return;
                    case  6 :
                        revertToParentFromText(value);
                        return;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Each call appends one entry, so N handlername elements yield N entries in document
         * order.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                EventImpl.this._getHandlername().add(((String) value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
