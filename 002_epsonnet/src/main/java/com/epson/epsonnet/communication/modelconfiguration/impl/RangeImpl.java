/*
 * Holds a numeric range as three BigInteger values (max, min and step) and converts it to and from
 * the XML attributes of the same names. Serialization writes all three as unqualified attributes
 * in the order max, min, step and writes no body or namespace declarations. Unmarshalling goes
 * through the inner Unmarshaller, whose state advances 0, 3, 6, 9 as max, min and step are
 * consumed in that fixed order, writing each parsed value straight into the enclosing object's
 * fields. Validation wraps a schema grammar that is deserialized once and cached in a static field
 * shared by all instances.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl;

import com.epson.epsonnet.communication.modelconfiguration.Range;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.Util;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.ValidatableObject;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.XMLSerializable;
import com.epson.epsonnet.communication.modelconfiguration.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the Range interface along with the runtime contracts for unmarshalling, serialization
 * and validation, so the same object is both the data holder and the target of the parsing
 * handler.
 */
public class RangeImpl implements Range, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each bound stays null until a setter or the unmarshaller assigns it, and no check ties min,
     * max and step to one another.
     */
    protected BigInteger _Step;
    protected BigInteger _Max;
    protected BigInteger _Min;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Shared by every instance and filled on the first createRawValidator call, so later calls
     * skip deserialization.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return Range.class;
    }

    public BigInteger getStep() {
        return _Step;
    }

    public void setStep(BigInteger value) {
        _Step = value;
    }

    public BigInteger getMax() {
        return _Max;
    }

    public void setMax(BigInteger value) {
        _Max = value;
    }

    public BigInteger getMin() {
        return _Min;
    }

    public void setMin(BigInteger value) {
        _Min = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so values parsed by that handler
     * overwrite this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new RangeImpl.Unmarshaller(context);
    }

    /**
     * Left empty because a range carries all its data in attributes and has no child content.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Always emits max, min, step in that order, each between startAttribute and endAttribute; for
     * example _Max of 10 yields max="10". A conversion failure is passed to
     * Util.handlePrintConversionException, and endAttribute still runs afterwards, so start and
     * end calls stay paired.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "max");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInteger(_Max), "Max");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "min");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInteger(_Min), "Min");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "step");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInteger(_Step), "Step");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Nothing to declare, because all three attributes use the empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return Range.class;
    }

    /**
     * The grammar is built only when the cache is empty; each call still returns a new
     * REDocumentDeclaration wrapping that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine over SAX-style events: 0, 3 and 6 expect max, min and step; 1, 4 and 7 mean
     * that attribute has been entered and its text is awaited; 2, 5 and 8 mean the text was read
     * and the attribute's end is awaited; 9 means all three are done.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of at the beginning.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing RangeImpl, which is the object this handler fills.
         */
        public Object owner() {
            return RangeImpl.this;
        }

        /**
         * Before a child element is handled, any of the three attributes still pending in the
         * context are eaten in fixed order; continue outer re-runs the switch on the new state so
         * all three can be consumed in one call.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    // Example: with max="5" min="1" step="1" pending, state goes 0 to 3 to 6 to 9
                    // and the element is then handed back to the parent. If max is absent, state
                    // stays 0, so min and step are not consumed here and the event goes to the
                    // base class.
                    case  0 :
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "min");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "step");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText2($value);
                            state = 9;
                            continue outer;
                        }
                        break;
                    case  9 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Parses the min value: whitespace is collapsed first, so " 12 " becomes 12. On a
         * conversion error the exception goes to handleParseConversionException and _Min keeps its
         * earlier value because the assignment never runs.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _Min = javax.xml.bind.DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same parsing and error path as eatText1, but stores into _Step.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _Step = javax.xml.bind.DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same parsing and error path as eatText1, but stores into _Max.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _Max = javax.xml.bind.DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement: attributes still pending are consumed in max, min, step order
         * before the element closes, and at state 9 the end event is passed to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "min");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "step");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText2($value);
                            state = 9;
                            continue outer;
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
         * Handles attributes delivered as separate events. Only the attribute expected by the
         * current state moves the machine into its text-waiting state; others go to the base
         * class. The == tests compare references, so they match only when the caller passes the
         * very same String instances as these literals.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("max" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("min" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("step" == ___local)&&("" == ___uri)) {
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    // With all three attributes consumed, a further attribute belongs to the
                    // parent, so control is handed back.
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5 and 8 close an attribute whose text was already read, advancing to 3, 6 and
         * 9. States 0, 3 and 6 first try to eat the expected attribute from the context, as in
         * enterElement.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "max");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText3($value);
                            state = 3;
                            continue outer;
                        }
                        break;
                    case  2 :
                        // A leaveAttribute whose name does not match the pending attribute falls
                        // through to the base class instead of advancing.
                        if (("max" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "min");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 6;
                            continue outer;
                        }
                        break;
                    case  5 :
                        if (("min" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "step");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText2($value);
                            state = 9;
                            continue outer;
                        }
                        break;
                    case  8 :
                        if (("step" == ___local)&&("" == ___uri)) {
                            state = 9;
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
         * Text in states 1, 4 and 7 is the value of the attribute just entered; for example state
         * 1 with text "100" sets _Max to 100 and moves to 2. Runtime failures during this are
         * passed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                outer: while (true) {
                    switch (state) {
                        // Unlike the element handlers, a missing expected attribute here does not
                        // reach the base class; the method returns and the text is ignored.
                        case  0 :
                            int attIdx = context.getAttribute("", "max");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText3($value);
                                state = 3;
                                continue outer;
                            }
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "min");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText1($value);
                                state = 6;
                                continue outer;
                            }
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "step");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText2($value);
                                state = 9;
                                continue outer;
                            }
                            return ;
                        // Entered after enterAttribute saw min, so the text is the min value.
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        // Entered after enterAttribute saw step, so the text is the step value.
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        // Entered after enterAttribute saw max, so the text is the max value.
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return ;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                    }
                    // Reached only for states 2, 5 and 8, where text is not expected; the loop
                    // ends and the text is dropped without changing state.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
