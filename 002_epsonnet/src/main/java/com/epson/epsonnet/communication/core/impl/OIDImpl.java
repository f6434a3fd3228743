/*
 * Models one OID entry (a name, an ASN type string, three optional boolean flags, and either one
 * complete OID string or a list of OIDPart children) and converts it to and from XML. Getters and
 * setters expose the fields. serializeAttributes, serializeURIs and serializeBody write the object
 * through an XMLSerializer, and the body holds either one OIDComplete element or one OIDPart
 * element per list entry. The inner Unmarshaller is a state machine fed by element, attribute and
 * text events; it writes straight into the enclosing object's fields and starts an OIDPartImpl
 * handler for each OIDPart element. Each boolean has a has_ flag that setters and the unmarshaller
 * raise, and serialization emits that attribute only when the flag is true.
 */
package com.epson.epsonnet.communication.core.impl;

import com.epson.epsonnet.communication.core.OID;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the OID interface plus the runtime contracts for unmarshalling, serializing and
 * validating, so the same instance serves as the data holder and as the source and target of XML
 * conversion.
 */
public class OIDImpl implements OID, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each has_ flag records whether its boolean was ever set, by a setter or by parsing. It
     * separates an explicit false from an absent attribute, and serializeAttributes checks it
     * before writing.
     */
    protected boolean has_ReadWrite;
    protected boolean _ReadWrite;
    protected String _OIDComplete;
    protected boolean has_Specific;
    protected boolean _Specific;
    protected boolean has_ModelDependent;
    protected boolean _ModelDependent;
    protected String _ASNType;
    protected String _Name;
    /**
     * Stays null until _getOIDPart is first called; serialization code treats null as an empty
     * list, so it never forces the list into existence.
     */
    protected ListImpl _OIDPart;
    public final static java.lang.Class version = (JAXBVersion.class);

    /**
     * Shared by all instances and filled on the first createRawValidator call; later calls reuse
     * the cached grammar.
     */
    private static Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return OID.class;
    }

    /**
     * Returns false while has_ReadWrite is unset, parsed from the literal "false", so an attribute
     * that was never set reads the same as one set to false. Only the flag tells them apart.
     */
    public boolean isReadWrite() {
        if ((has_ReadWrite) == false) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ReadWrite;
        }
    }

    /**
     * Raising the flag means a later serializeAttributes writes readWrite, even when the value is
     * false.
     */
    public void setReadWrite(boolean value) {
        _ReadWrite = value;
        if (has_ReadWrite == false) {
            has_ReadWrite = true;
        }
    }

    public java.lang.String getOIDComplete() {
        return _OIDComplete;
    }

    public void setOIDComplete(java.lang.String value) {
        _OIDComplete = value;
    }

    /**
     * Same default rule as isReadWrite: false, parsed from the literal "false", until setSpecific
     * or parsing raises has_Specific.
     */
    public boolean isSpecific() {
        if ((has_Specific) == false) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _Specific;
        }
    }

    /**
     * After this call the specific attribute is always written on serialization.
     */
    public void setSpecific(boolean value) {
        _Specific = value;
        if (has_Specific == false) {
            has_Specific = true;
        }
    }

    /**
     * Reports false until has_ModelDependent is raised, following the same pattern as the other
     * two booleans.
     */
    public boolean isModelDependent() {
        if ((has_ModelDependent) == false) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ModelDependent;
        }
    }

    /**
     * Setting any value, including false, marks modelDependent for output.
     */
    public void setModelDependent(boolean value) {
        _ModelDependent = value;
        if (has_ModelDependent == false) {
            has_ModelDependent = true;
        }
    }

    public java.lang.String getASNType() {
        return _ASNType;
    }

    /**
     * serializeAttributes writes ASNType unconditionally, so this value is expected to be present
     * before serialization.
     */
    public void setASNType(java.lang.String value) {
        _ASNType = value;
    }

    public java.lang.String getName() {
        return _Name;
    }

    /**
     * Like ASNType, the name attribute is written on every serialization regardless of whether it
     * was set.
     */
    public void setName(java.lang.String value) {
        _Name = value;
    }

    /**
     * Creates the backing list on first use, so callers never see null. Both getOIDPart and the
     * unmarshaller append through this method.
     */
    protected ListImpl _getOIDPart() {
        if (_OIDPart == null) {
            _OIDPart = new ListImpl(new ArrayList());
        }
        return _OIDPart;
    }

    /**
     * Returns the live backing list rather than a copy: adding or removing entries changes what
     * serializeBody writes and which body form it picks.
     */
    public List getOIDPart() {
        return this._getOIDPart();
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this instance, so parsed values land in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OIDImpl.Unmarshaller(context);
    }

    /**
     * Writes the element content as one of two alternatives. If _OIDComplete is non-null and the
     * part list is empty, one OIDComplete text element is written. If _OIDComplete is null and the
     * list has at least one entry, one OIDPart element is written per entry. When both or neither
     * are present, nothing is written.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;

        // A null list counts as length 0, so an object with no parts and no OIDComplete produces
        // an empty body.
        len = (_OIDPart == null) ? 0 : _OIDPart.size();
        // Any exception from the text conversion is routed to Util.handlePrintConversionException
        // instead of escaping directly.
        if (((_OIDComplete!= null)&&((((_OIDPart == null) ? 0 : _OIDPart.size()) == 0)))) {
            context.startElement("", "OIDComplete");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _OIDComplete), "OIDComplete");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else if (((_OIDComplete == null)&&(((((_OIDPart == null) ? 0 : _OIDPart.size()) >= 1))))) {
            while (idx!= len) {
                // The three copies all start at idx, so the URI, attribute and body passes below
                // each read the same list entry; only idx_2's increment carries forward.
                int idx_0 = idx;
                int idx_1 = idx;
                int idx_2 = idx;
                context.startElement("", "OIDPart");
                int idx_3 = idx_0;
                // The child object supplies its own namespace declarations, attributes and content
                // in three passes, matching the startElement, endNamespaceDecls, endAttributes,
                // endElement sequence the serializer requires.
                context.childAsURIs(((JAXBObject) _OIDPart.get(idx_3 ++) ), "OIDPart");
                context.endNamespaceDecls();
                int idx_5 = idx_1;
                context.childAsAttributes(((JAXBObject) _OIDPart.get(idx_5 ++) ), "OIDPart");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _OIDPart.get(idx_2 ++) ), "OIDPart");
                context.endElement();
                // Advances by exactly one entry per iteration, so the loop stops when idx reaches
                // len.
                idx = idx_2;
            }
        }
    }

    /**
     * Writes attributes in a fixed order: ASNType, modelDependent, name, readWrite, specific.
     * ASNType and name are always emitted; the three booleans appear only when their has_ flag is
     * set, printed with DatatypeConverter.printBoolean.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;

        len = (_OIDPart == null) ? 0 : _OIDPart.size();
        // Emitted even if _ASNType is null; the conversion outcome then depends on the
        // serializer's text handling.
        context.startAttribute("", "ASNType");
        try {
            context.text(((java.lang.String) _ASNType), "ASNType");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Example: after setModelDependent(false) the flag is true and modelDependent="false" is
        // written; on a fresh object the attribute is omitted entirely.
        if (has_ModelDependent) {
            context.startAttribute("", "modelDependent");
            try {
                context.text(((java.lang.String) DatatypeConverter.printBoolean(_ModelDependent)), "ModelDependent");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "name");
        try {
            context.text(((java.lang.String) _Name), "Name");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (has_ReadWrite) {
            context.startAttribute("", "readWrite");
            try {
                context.text(((java.lang.String) DatatypeConverter.printBoolean(_ReadWrite)), "ReadWrite");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_Specific) {
            context.startAttribute("", "specific");
            try {
                context.text(((java.lang.String) DatatypeConverter.printBoolean(_Specific)), "Specific");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (((_OIDComplete!= null)&&((((_OIDPart == null) ? 0 : _OIDPart.size()) == 0)))) {
        } else if (((_OIDComplete == null)&&(((((_OIDPart == null) ? 0 : _OIDPart.size()) >= 1))))) {
            while (idx!= len) {
                idx ++;
            }
        }
    }

    /**
     * Declares no namespace URIs of its own; every element and attribute this class writes uses
     * the empty namespace.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;

        len = (_OIDPart == null) ? 0 : _OIDPart.size();
        if (((_OIDComplete!= null)&&((((_OIDPart == null) ? 0 : _OIDPart.size()) == 0)))) {
        } else if (((_OIDComplete == null)&&(((((_OIDPart == null) ? 0 : _OIDPart.size()) >= 1))))) {
            while (idx!= len) {
                idx ++;
            }
        }
    }

    /**
     * Runtime code uses this to map the implementation back to the OID interface.
     */
    public java.lang.Class getPrimaryInterface() {
        return OID.class;
    }

    /**
     * Builds the grammar from the serialized schema fragment on first use and caches it in the
     * static field; every call still returns a new REDocumentDeclaration around that shared
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills the enclosing OIDImpl from SAX events.
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Identifies the enclosing OIDImpl as the object this handler is filling.
         */
        public java.lang.Object owner() {
            return OIDImpl.this;
        }

        /**
         * Handles the start of an element. First it finishes any attributes still pending in the
         * context for states 0 to 12, then it chooses between OIDComplete and OIDPart in state 15.
         * The loop re-runs the switch after each continue, so several attributes can be consumed
         * in one call before an element is matched.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
                throws org.xml.sax.SAXException {
            int idx;
            while (true) {
                switch (state) {
                    // State 0 requires ASNType: if it is absent, control falls through to the base
                    // class's enterElement instead of advancing.
                    case 0:
                        idx = context.getAttribute("", "ASNType");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            break;
                        }
                    // modelDependent is optional, so both branches move on to state 6; when it is
                    // missing, eatText4 is skipped and has_ModelDependent stays false.
                    case 3:
                        idx = context.getAttribute("", "modelDependent");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText4(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    // name is required, just as ASNType is in state 0; a missing name drops to the
                    // base-class handler.
                    case 6:
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 9;
                            continue;
                        } else {
                            break;
                        }
                    // States 9 and 12 treat readWrite and specific as optional, the same way state
                    // 3 treats modelDependent.
                    case 9:
                        idx = context.getAttribute("", "readWrite");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText2(v);
                            state = 12;
                            continue;
                        } else {
                            state = 12;
                            continue;
                        }
                    case 12:
                        idx = context.getAttribute("", "specific");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText5(v);
                            state = 15;
                            continue;
                        } else {
                            state = 15;
                            continue;
                        }
                    // Once the attributes are done, this state picks the body form. OIDComplete
                    // leads to state 19 to wait for its text; OIDPart leads to state 16 to wait
                    // for its accessable attribute; anything else goes to state 18 to be handled
                    // there.
                    case 15:
                        // The == tests compare string identity, so a match requires the local name
                        // and URI to be the same instances as these interned literals.
                        if (("OIDComplete" == ___local) & ("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return;
                        } else {
                            if (("OIDPart" == ___local) & ("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return;
                            } else {
                                state = 18;
                                continue;
                            }
                        }
                    // Inside an OIDPart element, the accessable attribute is consumed, then the
                    // element event is passed to the context's current handler instead of being
                    // handled here.
                    case 16:
                        idx = context.getAttribute("", "accessable");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            break;
                        }
                    // Reached after the body or after each OIDPart ends, so further OIDPart
                    // siblings are accepted repeatedly. Any other element hands control back to
                    // the parent handler.
                    case 18:
                        if (("OIDPart" == ___local) & ("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                }
                // Reached only via break, when no case accepted the event; the base class decides
                // how to treat it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the ASNType value verbatim; unlike the boolean readers, no whitespace is
         * collapsed.
         */
        private void eatText1(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._ASNType = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so a padded "true" yields true. The flag is set
         * only after the parse returns, so if parsing throws, has_ReadWrite keeps its earlier
         * value.
         */
        private void eatText2(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._ReadWrite = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                OIDImpl.this.has_ReadWrite = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the name attribute as-is; failures go to handleParseConversionException like the
         * other readers.
         */
        private void eatText3(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._Name = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Receives the text content of an OIDComplete element in state 19 and stores it
         * unmodified.
         */
        private void eatText6(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._OIDComplete = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same collapse-then-parse rule as eatText2, applied to modelDependent; the flag is raised
         * only after a successful parse.
         */
        private void eatText4(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._ModelDependent = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                OIDImpl.this.has_ModelDependent = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern for specific: whitespace collapsed, then parsed, then has_Specific raised.
         */
        private void eatText5(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                OIDImpl.this._Specific = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                OIDImpl.this.has_Specific = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles the end of an element. States 0 to 12 first consume pending attributes the same
         * way enterElement does; the later states check that the closing tag matches the element
         * that was opened.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            int idx;
            while (true) {
                switch (state) {
                    case 0:
                        idx = context.getAttribute("", "ASNType");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            break;
                        }
                    case 3:
                        idx = context.getAttribute("", "modelDependent");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText4(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    case 6:
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 9;
                            continue;
                        } else {
                            break;
                        }

                    case 9:
                        idx = context.getAttribute("", "readWrite");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText2(v);
                            state = 12;
                            continue;
                        } else {
                            state = 12;
                            continue;
                        }

                    case 12:
                        idx = context.getAttribute("", "specific");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText5(v);
                            state = 15;
                            continue;
                        } else {
                            state = 15;
                            continue;
                        }
                    // An element that ends right after its attributes has no body; moving to state
                    // 18 lets the loop return control to the parent.
                    case 15:
                        state = 18;
                        continue;
                    // Closes OIDComplete after its text, pops the attribute frame pushed in
                    // enterElement, and waits in state 18 for optional OIDPart siblings.
                    case 20:
                        if (("OIDComplete" == ___local) & ("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        } else {
                            break;
                        }
                    // State 17 is the return state given when the OIDPart child was spawned, so
                    // reaching it means the child finished; popping here balances the push made on
                    // entry.
                    case 17:
                        if (("OIDPart" == ___local) & ("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        } else {
                            break;
                        }
                    // Every path that finishes this element ends here and passes the end tag up to
                    // the parent handler.
                    case 18:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    // Mirrors enterElement state 16: consumes accessable and forwards the end
                    // event to the context's current handler.
                    case 16:
                        idx = context.getAttribute("", "accessable");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles attributes delivered as separate events rather than read from the context. Each
         * named attribute moves to an odd state that waits for its text; an optional attribute
         * that doesn't match skips ahead to the next expected one.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            while (true) {
                switch (state) {
                    case 0:
                        // States 1, 4, 7, 10 and 13 are the "inside attribute, expecting text"
                        // states, handled in handleText.
                        if (("ASNType" == ___local) & ("" == ___uri)) {
                            state = 1;
                            return;
                        } else {
                            break;
                        }
                    // An unrelated attribute here means modelDependent is absent, so the loop
                    // re-runs the same event against state 6.
                    case 3:
                        if (("modelDependent" == ___local) & ("" == ___uri)) {
                            state = 4;
                            return;
                        } else {
                            state = 6;
                            continue;
                        }
                    case 6:
                        if (("name" == ___local) & ("" == ___uri)) {
                            state = 7;
                            return;
                        } else {
                            break;
                        }
                    case 9:
                        if (("readWrite" == ___local) & ("" == ___uri)) {
                            state = 10;
                            return;
                        } else {
                            state = 12;
                            continue;
                        }
                    case 12:
                        if (("specific" == ___local) & ("" == ___uri)) {
                            state = 13;
                            return;
                        } else {
                            state = 15;
                            continue;
                        }
                    // Past all known attributes, any further attribute goes through state 18 to
                    // the parent.
                    case 15:
                        state = 18;
                        continue;
                    case 16:
                        if (("accessable" == ___local) & ("" == ___uri)) {
                            // Starts an OIDPartImpl handler that returns to state 17 when it
                            // finishes, and appends the object it produces to the part list; this
                            // is the only place parts are added while parsing.
                            OIDImpl.this._getOIDPart().add(((OIDPartImpl) spawnChildFromEnterAttribute((OIDPartImpl.class), 17, ___uri, ___local, ___qname)));
                            return;
                        } else {
                            break;
                        }
                    // Attributes that don't belong to this element are returned to the parent
                    // handler.
                    case 18:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Handles attribute-end events. States 2, 5, 8, 11 and 14 accept only the end of the
         * attribute whose text was just read and advance to the next expected attribute. The
         * remaining states finish pending attributes from the context, as in the element handlers.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            int idx;
            while (true) {
                switch (state) {
                    // modelDependent ends here after handleText read its value in state 4; the
                    // state is 5 only between that text and this end event.
                    case 5:
                        if (("modelDependent" == ___local) & ("" == ___uri)) {
                            state = 6;
                            return;
                        } else {
                            break;
                        }
                    case 2:
                        if (("ASNType" == ___local) & ("" == ___uri)) {
                            state = 3;
                            return;
                        } else {
                            break;
                        }
                    // Even while ending some other attribute, an optional attribute still waiting
                    // in the context is consumed here before moving on.
                    case 3:
                        idx = context.getAttribute("", "modelDependent");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText4(v);
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    case 8:
                        if (("name" == ___local) & ("" == ___uri)) {
                            state = 9;
                            return;
                        } else {
                            break;
                        }
                    case 6:
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText3(v);
                            state = 9;
                            continue;
                        } else {
                            break;
                        }
                    case 11:
                        if (("readWrite" == ___local) & ("" == ___uri)) {
                            state = 12;
                            return;
                        } else {
                            break;
                        }
                    case 9:
                        idx = context.getAttribute("", "readWrite");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText2(v);
                            state = 12;
                            continue;
                        } else {
                            state = 12;
                            continue;
                        }
                    case 14:
                        if (("specific" == ___local) & ("" == ___uri)) {
                            state = 15;
                            return;
                        } else {
                            break;
                        }
                    case 12:
                        idx = context.getAttribute("", "specific");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText5(v);
                            state = 15;
                            continue;
                        } else {
                            state = 15;
                            continue;
                        }
                    // As in the other handlers, the finished attribute list leads to state 18 and
                    // the parent.
                    case 15:
                        state = 18;
                        continue;
                    case 18:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case 0:
                        idx = context.getAttribute("", "ASNType");
                        if (idx >= 0) {
                            java.lang.String v = context.eatAttribute(idx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            break;
                        }
                    // Same delegation as the element handlers: consume accessable, then pass the
                    // event to the current handler.
                    case 16:
                        idx = context.getAttribute("", "accessable");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Routes character data by state: attribute text in states 1, 4, 7, 10 and 13, OIDComplete
         * content in state 19, and pending context attributes in states 0 to 12. Text arriving in
         * any state without a case is dropped silently.
         */
        public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                int idx;
                while (true) {
                    switch (state) {
                        // Example: for modelDependent=" true ", enterAttribute sets state 4, this
                        // call stores true and raises has_ModelDependent, and state 5 then waits
                        // for leaveAttribute.
                        case 4:
                            eatText4(value);
                            state = 5;
                            return;
                        case 7:
                            eatText3(value);
                            state = 8;
                            return;
                        case 10:
                            eatText2(value);
                            state = 11;
                            return;
                        case 13:
                            eatText5(value);
                            state = 14;
                            return;
                        // The break exits only the switch, not the loop, so the next iteration
                        // runs state 18 and passes the text to the parent.
                        case 15:
                            state = 18;
                            break;
                        case 18:
                            revertToParentFromText(value);
                            return;
                        case 1:
                            eatText1(value);
                            state = 2;
                            return;
                        // Unlike the element handlers, a missing required ASNType or name just
                        // returns here and leaves the state unchanged, instead of calling the base
                        // class.
                        case 0:
                            idx = context.getAttribute("", "ASNType");
                            if (idx >= 0) {
                                java.lang.String v = context.eatAttribute(idx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                return;
                            }
                        case 3:
                            idx = context.getAttribute("", "modelDependent");
                            if (idx >= 0) {
                                java.lang.String v = context.eatAttribute(idx);
                                eatText4(v);
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        // A matched name sets state 9 and continues, so the optional attributes
                        // are checked in the same call.
                        case 6:
                            idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                java.lang.String v = context.eatAttribute(idx);
                                eatText3(v);
                                state = 9;
                                continue;
                            } else {
                                return;
                            }
                        case 9:
                            idx = context.getAttribute("", "readWrite");
                            if (idx >= 0) {
                                java.lang.String v = context.eatAttribute(idx);
                                eatText2(v);
                                state = 12;
                                continue;
                            } else {
                                state = 12;
                                continue;
                            }
                        case 12:
                            idx = context.getAttribute("", "specific");
                            if (idx >= 0) {
                                java.lang.String v = context.eatAttribute(idx);
                                eatText5(v);
                                state = 15;
                                continue;
                            } else {
                                state = 15;
                                continue;
                            }
                        // Both branches return: the text goes to the current handler when
                        // accessable is present, and is ignored otherwise.
                        case 16:
                            idx = context.getAttribute("", "accessable");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                return;
                            }
                        // The one place OIDComplete text is stored; state 20 then expects the
                        // closing OIDComplete tag.
                        case 19:
                            eatText6(value);
                            state = 20;
                            return;
                        // Covers states such as 17 and 20, where no text is expected; the value is
                        // ignored rather than reported.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime exceptions raised while routing text are reported together with the
                // offending value, rather than escaping from the event callback.
                handleUnexpectedTextException(value, e);
            }
        }
    }
}
