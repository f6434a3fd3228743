/*
 * Holds one Iin value and converts it to and from XML: an optional iinName string, an optional
 * writable flag, and either a Range child or a list of setOfValues strings. The serialize methods
 * write the object through an XMLSerializer, with serializeAttributes writing iinName and writable
 * and serializeBody writing one range element or one setOfValues element per list entry. The inner
 * Unmarshaller reads the same shape back as a state machine driven by enter/leave element,
 * enter/leave attribute and text callbacks, storing values straight into the outer object's
 * fields. createRawValidator builds a validator from a schema grammar cached in a static field
 * shared by all instances.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl;

import com.epson.epsonnet.communication.modelconfiguration.Iin;
import com.epson.epsonnet.communication.modelconfiguration.Range;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.Util;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.ValidatableObject;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.XMLSerializable;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the runtime interfaces so one object can be unmarshalled into, serialized from and
 * validated.
 */
public class IinImpl implements com.epson.epsonnet.communication.modelconfiguration.Iin, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Range child; serializeBody writes it only while the value list is empty, so a populated list
     * suppresses it.
     */
    protected Range _Range;
    /**
     * Records whether writable was ever assigned, by setWritable or by parsing;
     * serializeAttributes omits the attribute while this is false, so a false _Writable alone does
     * not cause writable="false" to be written.
     */
    protected boolean has_Writable;
    protected boolean _Writable;
    /**
     * Created on demand by _getSetOfValues; every serializer treats null and empty alike as size
     * 0.
     */
    protected ListImpl _SetOfValues;
    protected String _IinName;
    public final static java.lang.Class version = (com.epson.epsonnet.communication.modelconfiguration.impl.JAXBVersion.class);
    /**
     * Parsed schema grammar, shared by all instances and filled on the first createRawValidator
     * call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (Iin.class);
    }

    public com.epson.epsonnet.communication.modelconfiguration.Range getRange() {
        return _Range;
    }

    public void setRange(com.epson.epsonnet.communication.modelconfiguration.Range value) {
        _Range = ((Range) value);
    }

    public boolean isWritable() {
        return _Writable;
    }

    public void setWritable(boolean value) {
        _Writable = value;
        // Marking presence here means even setWritable(false) makes serializeAttributes emit
        // writable="false".
        has_Writable = true;
    }

    /**
     * Creates an empty ArrayList-backed list on first use and afterwards returns the same stored
     * instance, so getSetOfValues callers and eatText3 share one list and need no null check.
     */
    protected ListImpl _getSetOfValues() {
        if (_SetOfValues == null) {
            _SetOfValues = new ListImpl(new java.util.ArrayList());
        }
        return _SetOfValues;
    }

    public java.util.List getSetOfValues() {
        return this._getSetOfValues();
    }

    public String getIinName() {
        return _IinName;
    }

    public void setIinName(String value) {
        _IinName = value;
    }

    /**
     * Each call gives a new handler that writes into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new IinImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int len3 = ((_SetOfValues == null) ? 0 : _SetOfValues.size());
        // Range and values are alternatives: range is written only with an empty list, values only
        // with a null range, so with both present, or both absent, no body is written.
        if ((((_SetOfValues == null) ? 0 : _SetOfValues.size()) == 0)&&(_Range!= null)) {
            context.startElement("", "range");
            // The child gets the same three phases this class implements, namespace URIs before
            // endNamespaceDecls, attributes before endAttributes, then content.
            context.childAsURIs(((JAXBObject) _Range), "Range");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Range), "Range");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Range), "Range");
            context.endElement();
        } else {
            if ((((_SetOfValues == null) ? 0 : _SetOfValues.size())>= 1)&&(_Range == null)) {
                // One setOfValues element per entry, so a list of 3 strings writes 3 elements;
                // idx3 advances only inside the text call below.
                while (idx3!= len3) {
                    context.startElement("", "setOfValues");
                    int idx_2 = idx3;
                    try {
                        idx_2 += 1;
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endNamespaceDecls();
                    int idx_3 = idx3;
                    try {
                        idx_3 += 1;
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttributes();
                    try {
                        // The increment happens while evaluating get's argument, before the String
                        // cast or text can throw, so a failing entry, such as a non-String one, is
                        // reported through handlePrintConversionException and the loop still moves
                        // on.
                        context.text(((String) _SetOfValues.get(idx3++)), "SetOfValues");
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int len3 = ((_SetOfValues == null) ? 0 : _SetOfValues.size());
        // No presence flag is needed for iinName because null already means absent.
        if (_IinName!= null) {
            context.startAttribute("", "iinName");
            try {
                context.text(_IinName, "IinName");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_Writable) {
            context.startAttribute("", "writable");
            try {
                // printBoolean writes the lexical form "true" or "false".
                context.text(DatatypeConverter.printBoolean(_Writable), "Writable");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // These conditions repeat serializeBody's choice of the value list, but the loop only
        // advances the counter and adds no attribute.
        if (((_SetOfValues == null) ? 0 : _SetOfValues.size())>= 1) {
            if (_Range == null) {
                while (idx3!= len3) {
                    try {
                        idx3 += 1;
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }
            }
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int len3 = ((_SetOfValues == null) ? 0 : _SetOfValues.size());
        // Uses the same list-versus-range choice as serializeBody and only walks the indices,
        // declaring no namespace URIs.
        if (((_SetOfValues == null) ? 0 : _SetOfValues.size())>= 1) {
            if (_Range == null) {
                while (idx3!= len3) {
                    try {
                        idx3 += 1;
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }
            }
        }
    }

    /**
     * Reports Iin as the interface this object stands for, the same class PRIMARY_INTERFACE_CLASS
     * returns.
     */
    public java.lang.Class getPrimaryInterface() {
        return (Iin.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized once and kept in the static field; each call still wraps it
        // in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 reads iinName, 1 and 2 are inside that attribute, 3 reads writable, 4 and 5 are
     * inside it, 6 chooses a range or setOfValues child, 10 and 11 are inside range, 7 and 8 are
     * inside setOfValues, and 9 follows a child, accepting another setOfValues or handing control
     * back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        /**
         * Starts a handler at a given state instead of the one the base constructor sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * The object being filled; the eatText methods write its fields directly.
         */
        public Object owner() {
            return IinImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // After a state change, continue re-dispatches the same event, so one event can pass
            // through several states, for example from 0 with no iinName to 3, then 6, until a
            // case returns or breaks out to the base handler.
            while (true) {
                switch (state) {
                    case  10 :
                        // Inside range, a max attribute is consumed before the event goes to the
                        // current handler; enterAttribute in state 10 is where max spawns the
                        // RangeImpl child.
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  0 :
                        // Attributes of the current element are also looked up through the
                        // context, so iinName and writable can be taken here without separate
                        // attribute events; either way the machine reaches state 3 and then 6.
                        attIdx = context.getAttribute("", "iinName");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "writable");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        // Names are compared with ==, so a match needs the very String instances
                        // of these literals, not just equal text.
                        if (("range" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        // Opening setOfValues enters state 7, where handleText collects the
                        // entry's text.
                        if (("setOfValues" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        // Any other element moves on to 9, which accepts only setOfValues and
                        // otherwise returns the event to the parent.
                        state = 9;
                        continue;
                    case  9 :
                        if (("setOfValues" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached by break from state 10 when no max attribute is present, or from any
                // state not listed.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the iinName value; a conversion failure goes to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _IinName = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so "  true " becomes "true" and yields
                // true.
                _Writable = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                // Set only after parseBoolean returns, so a thrown exception leaves the presence
                // flag unchanged.
                has_Writable = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Uses the same attribute lookup for states 0 and 3 as enterElement, then closes the child
         * elements.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  10 :
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "iinName");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "writable");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        // An element closing in state 6 means no child appeared; moving to 9 lets
                        // the parent take the event.
                        state = 9;
                        continue;
                    case  11 :
                        // Closing range pops the attributes pushed when it opened and returns to
                        // 9.
                        if (("range" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  8 :
                        // Closing setOfValues pops its attributes and returns to 9, so another
                        // setOfValues may follow.
                        if (("setOfValues" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events move states 0 and 3 into the iinName or writable value states, and in
         * state 10 a max attribute creates the range child.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  10 :
                        if (("max" == ___local)&&("" == ___uri)) {
                            // The child handler takes over; 11 is passed as the state to continue
                            // in, and leaveElement in 11 closes range.
                            _Range = ((RangeImpl) spawnChildFromEnterAttribute((RangeImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  0 :
                        // The iinName value then arrives as text in state 1, and leaveAttribute in
                        // state 2 returns to 3.
                        if (("iinName" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        // The writable value then arrives as text in state 4 and closes in state
                        // 5.
                        if (("writable" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Ends attribute values: state 2 closes iinName toward 3 and state 5 closes writable
         * toward 6; other states repeat the lookups used by the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  10 :
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "iinName");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText1($value);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "writable");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            eatText2($value);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  5 :
                        if (("writable" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("iinName" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute values and setOfValues content both arrive here as text, told apart only by
         * state.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  10 :
                            attIdx = context.getAttribute("", "max");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "iinName");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        // State 1 stores iinName, 4 stores writable and 7 stores one list entry,
                        // each moving to its matching closing state.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "writable");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                        // Text in states 2, 5, 8, 11 or any other unlisted state is dropped.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Any RuntimeException escaping the steps above is passed on together with the
                // text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Appends one entry per setOfValues element in document order; the list is
         * ArrayList-backed, so duplicate strings are kept.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _getSetOfValues().add(((String) value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
