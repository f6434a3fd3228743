/*
 * Holds a support-information record of seven text values and three true/false flags, and moves it
 * to and from XML in one fixed element order. serializeBody writes the ten child elements through
 * an XMLSerializer. The inner Unmarshaller rebuilds the same record from SAX-style callbacks,
 * stepping a state counter from 0 to 30 as each expected element is opened, filled with text and
 * closed. The flag values have companion has_ markers, set by the setters and by the text
 * handlers, and every serialize method checks them. Both directions share the enclosing instance's
 * fields, because the Unmarshaller is an inner class that writes straight into them.
 */
package com.epson.epsonnet.webapp.support.jaxb.impl;

import com.epson.epsonnet.webapp.support.jaxb.SupportType;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.Util;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the record interface plus the runtime contracts for unmarshalling, serializing and
 * validation. String fields stay null until set or read, while flag fields default to false and
 * rely on has_ markers to tell "never supplied" from "false".
 */
public class SupportTypeImpl implements SupportType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _EpsonFaqURL;
    protected String _ToolVersion;
    /**
     * Presence marker for _Email. A primitive boolean cannot be null, so this separate flag
     * records whether a value was ever supplied, either by setEmail or by eatText3; the serialize
     * methods report a missing-object error while it is false.
     */
    protected boolean has_Email;
    protected boolean _Email;
    protected String _DriverDownloadPage;
    protected boolean has_UserId;
    protected boolean _UserId;
    protected boolean has_AdminName;
    protected boolean _AdminName;
    protected String _EpsonNetHomePage;
    protected String _CopyRightInfo;
    protected String _EpsonNetLinkURL;
    protected String _InstallaltionDate;
    /**
     * Public constant holding the JAXBVersion class from this package; the code here only stores
     * the reference.
     */
    public final static Class version = com.epson.epsonnet.webapp.support.jaxb.impl.JAXBVersion.class;
    /**
     * Cached schema grammar shared by all instances; filled lazily by createRawValidator on first
     * use and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface class as getPrimaryInterface, but as a private static helper that
     * needs no instance.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SupportType.class;
    }

    public String getEpsonFaqURL() {
        return _EpsonFaqURL;
    }

    public void setEpsonFaqURL(String value) {
        _EpsonFaqURL = value;
    }

    public String getToolVersion() {
        return _ToolVersion;
    }

    public void setToolVersion(String value) {
        _ToolVersion = value;
    }

    public boolean isEmail() {
        return _Email;
    }

    /**
     * Setting any value, including false, marks the flag as present, so a later serialization no
     * longer reports Email as missing.
     */
    public void setEmail(boolean value) {
        _Email = value;
        has_Email = true;
    }

    public String getDriverDownloadPage() {
        return _DriverDownloadPage;
    }

    public void setDriverDownloadPage(String value) {
        _DriverDownloadPage = value;
    }

    public boolean isUserId() {
        return _UserId;
    }

    public void setUserId(boolean value) {
        _UserId = value;
        has_UserId = true;
    }

    public boolean isAdminName() {
        return _AdminName;
    }

    public void setAdminName(boolean value) {
        _AdminName = value;
        has_AdminName = true;
    }

    public String getEpsonNetHomePage() {
        return _EpsonNetHomePage;
    }

    public void setEpsonNetHomePage(String value) {
        _EpsonNetHomePage = value;
    }

    public String getCopyRightInfo() {
        return _CopyRightInfo;
    }

    public void setCopyRightInfo(String value) {
        _CopyRightInfo = value;
    }

    public String getEpsonNetLinkURL() {
        return _EpsonNetLinkURL;
    }

    public void setEpsonNetLinkURL(String value) {
        _EpsonNetLinkURL = value;
    }

    public String getInstallaltionDate() {
        return _InstallaltionDate;
    }

    public void setInstallaltionDate(String value) {
        _InstallaltionDate = value;
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this instance and starting in state 0, so
     * parsed values land in this object's fields.
     */
    public com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingContext context) {
        return new com.epson.epsonnet.webapp.support.jaxb.impl.SupportTypeImpl .Unmarshaller(context);
    }

    /**
     * Writes the ten child elements in the order the Unmarshaller expects them: the seven strings
     * first, then adminName, email and userId. Each element is started, has its namespace
     * declarations and attributes closed, is given its text, and is ended.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // An absent flag is only reported through the context; the method carries on and still
        // writes that element with the default false value.
        if (!has_Email) {
            context.reportError(Util.createMissingObjectError(this, "Email"));
        }
        if (!has_UserId) {
            context.reportError(Util.createMissingObjectError(this, "UserId"));
        }
        if (!has_AdminName) {
            context.reportError(Util.createMissingObjectError(this, "AdminName"));
        }
        // installaltionDate must come first because the Unmarshaller's state 0 accepts only this
        // element; reordering the writes here without changing the state machine produces output
        // it cannot read back.
        context.startElement("", "installaltionDate");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Conversion failures while writing text go to the runtime helper instead of
            // propagating, so endElement is still reached and the element stays balanced.
            context.text(_InstallaltionDate, "InstallaltionDate");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "toolVersion");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_ToolVersion, "ToolVersion");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "epsonNetLinkURL");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_EpsonNetLinkURL, "EpsonNetLinkURL");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "copyRightInfo");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_CopyRightInfo, "CopyRightInfo");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "epsonFaqURL");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_EpsonFaqURL, "EpsonFaqURL");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "driverDownloadPage");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_DriverDownloadPage, "DriverDownloadPage");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "epsonNetHomePage");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_EpsonNetHomePage, "EpsonNetHomePage");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The three flags follow the strings in the order adminName, email, userId, matching the
        // Unmarshaller's states 21, 24 and 27.
        context.startElement("", "adminName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Flags are printed in XML Schema boolean form; for example, _AdminName true becomes
            // the text "true".
            context.text(DatatypeConverter.printBoolean(_AdminName), "AdminName");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "email");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printBoolean(_Email), "Email");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "userId");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printBoolean(_UserId), "UserId");
        } catch (Exception e) {
            com.epson.epsonnet.webapp.support.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * No attributes are written for this type; the method only repeats the three missing-flag
     * checks.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_Email) {
            context.reportError(Util.createMissingObjectError(this, "Email"));
        }
        if (!has_UserId) {
            context.reportError(Util.createMissingObjectError(this, "UserId"));
        }
        if (!has_AdminName) {
            context.reportError(Util.createMissingObjectError(this, "AdminName"));
        }
    }

    /**
     * Writes no namespace URIs; like serializeAttributes, it only repeats the missing-flag checks.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_Email) {
            context.reportError(Util.createMissingObjectError(this, "Email"));
        }
        if (!has_UserId) {
            context.reportError(Util.createMissingObjectError(this, "UserId"));
        }
        if (!has_AdminName) {
            context.reportError(Util.createMissingObjectError(this, "AdminName"));
        }
    }

    public Class getPrimaryInterface() {
        return SupportType.class;
    }

    /**
     * Builds a validator for this type from the grammar held in schemaFragment. The grammar is
     * deserialized on the first call only, and each call wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Because the field is static, later calls from any instance skip deserialization once the
        // grammar has been loaded.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven state machine that fills the enclosing object. Each child element takes three
     * states: n waits for the start tag, n+1 for its text and n+2 for the end tag, after which the
     * state becomes n+3. The ten elements use states 0 to 29. State 30 means the record is
     * complete, so each further event is handed back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in state 0, where only an installaltionDate start tag is accepted; the second
         * argument is passed to the base class as it stands.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Lets a caller resume parsing from a chosen state instead of 0; for example, 21 begins at
         * the adminName element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing SupportTypeImpl instance, not this handler.
         */
        public Object owner() {
            return SupportTypeImpl.this;
        }

        /**
         * Accepts a start tag only when its local name is the one the current state expects and
         * its namespace URI is the empty string. On a match, the element's attributes are pushed
         * so that leaveElement can pop them, and the state moves to the text-waiting state.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                // Example: in state 0, a start tag named installaltionDate moves to state 1. Any
                // other tag leaves the state unchanged and falls through to the base-class handler
                // below.
                case  0 :
                    if (("installaltionDate" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("toolVersion" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("epsonNetLinkURL" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if (("copyRightInfo" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 10;
                        return ;
                    }
                    break;
                case  12 :
                    if (("epsonFaqURL" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 13;
                        return ;
                    }
                    break;
                case  15 :
                    if (("driverDownloadPage" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 16;
                        return ;
                    }
                    break;
                case  18 :
                    if (("epsonNetHomePage" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 19;
                        return ;
                    }
                    break;
                case  21 :
                    if (("adminName" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 22;
                        return ;
                    }
                    break;
                case  24 :
                    if (("email" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 25;
                        return ;
                    }
                    break;
                case  27 :
                    if (("userId" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 28;
                        return ;
                    }
                    break;
                // All ten elements have been read, so this start tag belongs to content after the
                // record and is returned to the parent handler instead of being processed here.
                case  30 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Reached for any start tag that did not match the current state.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Mirrors enterElement for end tags. In the state just after an element's text, the
         * matching end tag pops the attributes pushed on entry and advances to the next element's
         * start state. If an element produced no text event, the state is still the text-waiting
         * one, which has no case here, so the end tag goes to the base class.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                // Example: after installaltionDate's text the state is 2, and its end tag moves to
                // state 3, where only toolVersion is accepted next.
                case  2 :
                    if (("installaltionDate" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("toolVersion" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if (("epsonNetLinkURL" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("copyRightInfo" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  14 :
                    if (("epsonFaqURL" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 15;
                        return ;
                    }
                    break;
                case  17 :
                    if (("driverDownloadPage" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 18;
                        return ;
                    }
                    break;
                case  20 :
                    if (("epsonNetHomePage" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  23 :
                    if (("adminName" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 24;
                        return ;
                    }
                    break;
                case  26 :
                    if (("email" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 27;
                        return ;
                    }
                    break;
                case  29 :
                    if (("userId" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 30;
                        return ;
                    }
                    break;
                // Same hand-back to the parent as in enterElement once the record is complete.
                case  30 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only in the final state are attribute events forwarded to the parent; in every other
         * state the base class receives them.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  30 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Same rule as enterAttribute, applied to attribute ends.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  30 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  30 :
                        revertToParentFromText(value);
                        return ;
                    // The whole text is stored and the state moves to 2, where only the
                    // installaltionDate end tag is accepted.
                    case  1 :
                        eatText7(value);
                        state = 2;
                        return ;
                    case  4 :
                        eatText8(value);
                        state = 5;
                        return ;
                    case  7 :
                        eatText9(value);
                        state = 8;
                        return ;
                    case  10 :
                        eatText6(value);
                        state = 11;
                        return ;
                    case  13 :
                        eatText5(value);
                        state = 14;
                        return ;
                    case  16 :
                        eatText2(value);
                        state = 17;
                        return ;
                    case  19 :
                        eatText1(value);
                        state = 20;
                        return ;
                    case  25 :
                        eatText3(value);
                        state = 26;
                        return ;
                    case  28 :
                        eatText4(value);
                        state = 29;
                        return ;
                    // Trace for an adminName element containing "true", starting at state 21: the
                    // start tag moves to 22, this text sets _AdminName and has_AdminName and moves
                    // to 23, and the end tag moves to 24, ready for email.
                    case  22 :
                        eatText10(value);
                        state = 23;
                        return ;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions thrown while storing text are routed to the base class's
                // unexpected-text handler rather than escaping to the parser.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * String fields are stored exactly as received, with no whitespace processing, so
         * surrounding spaces and line breaks are kept.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _EpsonNetHomePage = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _DriverDownloadPage = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Flag text is whitespace-collapsed before parsing, so " true\n" is read as "true".
         * has_Email is set only after parsing returns; if parsing throws, the flag stays marked
         * absent and the exception goes to handleParseConversionException.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                // collapse trims the text and merges inner whitespace runs into single spaces,
                // following the XML Schema collapse rule.
                _Email = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_Email = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                _UserId = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_UserId = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                _EpsonFaqURL = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String value)
            throws SAXException
        {
            try {
                _CopyRightInfo = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText7(String value)
            throws SAXException
        {
            try {
                _InstallaltionDate = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText8(String value)
            throws SAXException
        {
            try {
                _ToolVersion = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText9(String value)
            throws SAXException
        {
            try {
                _EpsonNetLinkURL = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern as eatText3, applied to adminName: collapse, parse, then mark the flag
         * present, with exceptions going to handleParseConversionException.
         */
        private void eatText10(String value)
            throws SAXException
        {
            try {
                _AdminName = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_AdminName = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
