/*
 * Holds transmission settings (two address strings and three optional integers) as a JAXB-bound
 * object and converts it to and from XML. Setters and the inner Unmarshaller fill the fields. An
 * int field counts as present only once its has_ flag is true, and a String field only when it is
 * non-null. serializeBody writes the present values as child elements in a fixed order, and the
 * Unmarshaller runs a state machine that expects that same order, so the two must change together.
 * createRawValidator builds a validator from a schema fragment cached in a static field shared by
 * every instance.
 */
package com.epson.epsonnet.webapp.system.server.jaxb.impl;

import com.epson.epsonnet.webapp.system.server.jaxb.TransmissionSettingsType;

public class TransmissionSettingsTypeImpl implements com.epson.epsonnet.webapp.system.server.jaxb.TransmissionSettingsType, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.ValidatableObject
{

    /**
     * Null means absent: serializeBody then writes no ccAddress element.
     */
    protected String _CcAddress;
    /**
     * Presence flag for _SendSMU. Only setSendSMU and the Unmarshaller set it, always to true, and
     * nothing in this class resets it to false.
     */
    protected boolean has_SendSMU;
    protected int _SendSMU;
    protected boolean has_SendMU;
    protected int _SendMU;
    protected boolean has_EmailTransmission;
    protected int _EmailTransmission;
    protected String _SendToAddress;
    public final static Class version = (com.epson.epsonnet.webapp.system.server.jaxb.impl.JAXBVersion.class);
    /**
     * Null until the first createRawValidator call, then reused by all instances.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TransmissionSettingsType.class);
    }

    /**
     * Defines the address to send a copy to
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getCcAddress() {
        return _CcAddress;
    }

    /**
     * Defines the address to send a copy to
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setCcAddress(String value) {
        _CcAddress = value;
    }

    /**
     * @return
     *     possible object is
     *     {@link int }
     */
    public int getSendSMU() {
        // Returns 0 when the value was never set, so callers cannot tell "unset" from an explicit
        // 0 through this getter alone.
        return _SendSMU;
    }

    /**
     * @param value
     *     allowed object is
     *     {@link int }
     */
    public void setSendSMU(int value) {
        _SendSMU = value;
        // The flag is raised even for 0, so an explicitly set 0 is still serialized as an element.
        has_SendSMU = true;
    }

    /**
     * @return
     *     possible object is
     *     {@link int }
     */
    public int getSendMU() {
        return _SendMU;
    }

    /**
     * @param value
     *     allowed object is
     *     {@link int }
     */
    public void setSendMU(int value) {
        _SendMU = value;
        // As with setSendSMU, any call marks the value present for serialization.
        has_SendMU = true;
    }

    /**
     * @return
     *     possible object is
     *     {@link int }
     */
    public int getEmailTransmission() {
        return _EmailTransmission;
    }

    /**
     * @param value
     *     allowed object is
     *     {@link int }
     */
    public void setEmailTransmission(int value) {
        _EmailTransmission = value;
        // Marks emailTransmission present, so serializeBody will emit it first among the child
        // elements.
        has_EmailTransmission = true;
    }

    /**
     * Defines the address to send to.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getSendToAddress() {
        return _SendToAddress;
    }

    /**
     * Defines the address to send to.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setSendToAddress(String value) {
        // No presence flag is kept for strings; passing null removes the sendToAddress element
        // from the output.
        _SendToAddress = value;
    }

    /**
     * Creates an unmarshaller for this object.
     *
     */
    public com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingContext context) {
        return new TransmissionSettingsTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The order of these five blocks fixes the element order on output: emailTransmission,
        // sendSMU, sendMU, sendToAddress, ccAddress. The Unmarshaller expects exactly this
        // sequence through states 0, 3, 6, 9 and 12.
        if (has_EmailTransmission) {
            context.startElement("", "emailTransmission");
            // Each element follows the same sequence: start, close namespace declarations, close
            // attributes (none here), then text, then end.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printInt turns the int into its decimal lexical form, for example 5 becomes "5".
                // Any exception goes to the Util handler instead of leaving this method directly.
                context.text(javax.xml.bind.DatatypeConverter.printInt(_EmailTransmission), "EmailTransmission");
            } catch (Exception e) {
                com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_SendSMU) {
            context.startElement("", "sendSMU");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printInt(_SendSMU), "SendSMU");
            } catch (Exception e) {
                com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_SendMU) {
            context.startElement("", "sendMU");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printInt(_SendMU), "SendMU");
            } catch (Exception e) {
                com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // An empty but non-null string still passes this test and produces an empty sendToAddress
        // element.
        if (_SendToAddress!= null) {
            context.startElement("", "sendToAddress");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_SendToAddress, "SendToAddress");
            } catch (Exception e) {
                com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_CcAddress!= null) {
            context.startElement("", "ccAddress");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_CcAddress, "CcAddress");
            } catch (Exception e) {
                com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * No attributes are emitted for this type, so this method is empty.
     */
    public void serializeAttributes(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * No namespace URIs need declaring, since every element is written with an empty namespace.
     */
    public void serializeURIs(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        // Reports the bound interface rather than this implementation class.
        return (TransmissionSettingsType.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The fragment is built lazily on first use and then kept in the static field for later
        // calls.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that fills the enclosing object from SAX events. Each optional element uses
     * three states: an opening state (0, 3, 6, 9, 12), an after-start state awaiting text (1, 4,
     * 7, 10, 13) and an after-text state awaiting the end tag (2, 5, 8, 11, 14). State 15 means
     * all children are done.
     */
    public class Unmarshaller
        extends com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a handler resume at a given state instead of state 0.
         */
        protected Unmarshaller(com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // The enclosing instance is the object being filled; the eatText methods write its
            // fields directly.
            return (TransmissionSettingsTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // An opening state that does not match advances to the next element's opening state
            // and loops, so absent optional elements are skipped. For example, if sendMU comes
            // first, the state goes 0 → 3 → 6, matches, and becomes 7.
            do {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, so a match requires the passed strings to be
                        // the very instances of these literals.
                        if (("emailTransmission" == ___local)&&("" == ___uri)) {
                            // The attributes pushed here are popped in leaveElement when the
                            // matching end tag arrives.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        if (("sendSMU" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("sendMU" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        if (("sendToAddress" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        if (("ccAddress" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  15 :
                        // Any element left over after ccAddress's slot is not a child of this
                        // type, so control goes back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            } while (true);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // Opening states advance and loop as in enterElement. The after-text states pop
            // attributes on their own end tag. Any other state, including an end tag right after a
            // start tag with no text, or a name mismatch, breaks out to the superclass.
            do {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  2 :
                        if (("emailTransmission" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (("sendSMU" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  8 :
                        if (("sendMU" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  11 :
                        if (("sendToAddress" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  14 :
                        if (("ccAddress" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                // Reached only through a break in the switch above.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // This type has no attributes, so an attribute moves the state past every remaining
            // child to 15 and is passed to the parent.
            do {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // Mirrors enterAttribute: skip to state 15, then hand the event to the parent.
            do {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Text in an opening state skips forward like an absent element. Text in an
                // after-start state is consumed as the element's value.
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            // The eatText numbers do not follow element order: 3 is
                            // emailTransmission, 2 sendSMU, 1 sendMU, 5 sendToAddress and 4
                            // ccAddress.
                            eatText3(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  6 :
                            state = 9;
                            continue;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            eatText5(value);
                            state = 11;
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            eatText4(value);
                            state = 14;
                            return ;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            // States 2, 5, 8, 11 and 14 already hold their value, so further text
                            // there is ignored silently.
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // Runtime failures from the state handling are reported through
                // handleUnexpectedTextException rather than propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so " 42 " becomes "42" and then 42. If
                // parseInt throws, the assignment and the flag below are skipped, leaving both
                // unchanged.
                _SendMU = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_SendMU = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Same parsing as eatText1; the flag is raised only after a successful parse.
                _SendSMU = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_SendSMU = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Same parsing; a bad number leaves _EmailTransmission and its flag as they were.
                _EmailTransmission = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_EmailTransmission = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Stored exactly as received, without whitespace collapsing, so " x " keeps its
                // spaces.
                _CcAddress = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Stored as received, like eatText4. A plain assignment cannot fail, so the
                // handler is reached only in principle.
                _SendToAddress = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
