/*
 * Binds a Category XML element to Java objects for the JAXB runtime. It holds an optional boolean
 * internal attribute, an optional name attribute and a list of InformationName child elements, and
 * it can both read and write that shape. Reading goes through the inner Unmarshaller, a state
 * machine that the UnmarshallingContext drives with SAX-style enter, leave and text events. That
 * machine consumes the attributes first, then spawns one InformationNameImpl handler per child and
 * adds each result to the list. Writing goes through serializeURIs, serializeAttributes and
 * serializeBody, which walk the same fields and pass each child to the XMLSerializer;
 * createRawValidator supplies a grammar-based validator cached in a static field.
 */
package com.epson.epsonnet.communication.core.impl;

import com.epson.epsonnet.communication.core.Category;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Content object for one Category element; the fields below are written by the setters and by the
 * Unmarshaller while parsing, and read by the serialize methods.
 */
public class CategoryImpl implements Category, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Child InformationName objects in document order; stays null until first requested, so the
     * serializers treat null as an empty list.
     */
    protected ListImpl _InformationName;
    /**
     * Records whether internal was set explicitly or parsed; while false, _Internal is ignored,
     * isInternal reports the default and serializeAttributes writes no internal attribute.
     */
    protected boolean has_Internal;
    protected boolean _Internal;
    protected String _Name;
    public final static Class version = (JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (Category.class);
    }

    /**
     * Creates the backing list on first access, so every caller after that shares and mutates the
     * same instance.
     */
    protected ListImpl _getInformationName() {
        if (_InformationName == null) {
            _InformationName = new ListImpl(new ArrayList());
        }
        return _InformationName;
    }

    /**
     * Returns the field itself, so children added through this list are the ones serializeBody
     * later writes.
     */
    public List getInformationName() {
        return this._getInformationName();
    }

    public boolean isInternal() {
        // When internal was never set, the schema default is returned, parsed from the literal
        // "false", so an absent attribute reads as false.
        if (!has_Internal) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _Internal;
        }
    }

    /**
     * Also marks the attribute as present, so even setting false makes serializeAttributes emit
     * internal="false".
     */
    public void setInternal(boolean value) {
        _Internal = value;
        has_Internal = true;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Called by the runtime to obtain the event handler that fills this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new CategoryImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len;
        {
            Object o;
            // Counts children without forcing the lazy list into existence; each entry must be a
            // JAXBObject, or the cast throws ClassCastException.
            len = ((_InformationName == null) ? 0 : _InformationName.size());
            while (idx != len) {
                o = _InformationName.get(idx++);
                context.childAsBody(((JAXBObject) (o)), "InformationName");
            }
        }
    }

    /**
     * Writes internal only when has_Internal is set and name only when non-null; a conversion
     * failure inside either goes to Util.handlePrintConversionException, and endAttribute follows
     * the try so it runs whenever that handler returns normally.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len = ((_InformationName == null) ? 0 : _InformationName.size());
        if (has_Internal) {
            context.startAttribute("", "internal");
            try {
                context.text(DatatypeConverter.printBoolean(_Internal), "Internal");

            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");

            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Children are also asked for attributes; InformationNameImpl adds nothing here because
        // its serializeAttributes is empty.
        while (idx != len) {
            Object o = _InformationName.get(idx++);
            context.childAsAttributes(((JAXBObject) (o)), "InformationName");

        }
    }

    /**
     * Lets each child declare the namespace URIs it needs before the element's namespace
     * declarations are closed.
     */
    public void serializeURIs(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len;
        {
            Object o;
            len = ((_InformationName == null) ? 0 : _InformationName.size());
            while (idx != len) {
                o = _InformationName.get(idx++);
                context.childAsURIs(((JAXBObject) (o)), "InformationName");
            }
        }
    }

    public Class getPrimaryInterface() {
        return (com.epson.epsonnet.communication.core.Category.class);
    }

    /**
     * The grammar is deserialized once and kept in the static schemaFragment shared by all
     * instances; each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Built lazily and shared by every CategoryImpl; separate from the nested class's own
     * schemaFragment field.
     */
    private static Grammar schemaFragment;

    /**
     * Turns a SimpleReferenceImpl value into a complete InformationName element in the empty
     * namespace: the superclass supplies the attributes and content, and this class adds the
     * surrounding start and end tags.
     */
    public static class InformationNameImpl extends SimpleReferenceImpl implements com.epson.epsonnet.communication.core.Category.InformationName, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        public final static java.lang.Class version = (JAXBVersion.class);

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (com.epson.epsonnet.communication.core.Category.InformationName.class);
        }

        /**
         * Element name reported to the runtime: local name InformationName with an empty namespace
         * URI.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "InformationName";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new InformationNameImpl.Unmarshaller(context);
        }

        /**
         * Order matters for XMLSerializer: start tag, namespace URIs, end of namespace
         * declarations, attributes, end of attributes, content, then end tag; the super calls
         * write the inherited value's parts inside this element.
         */
        public void serializeBody(XMLSerializer context) throws SAXException {
            context.startElement("", "InformationName");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty because the inherited attributes are already written inside this element by
         * serializeBody; anything written here would land on the enclosing Category element
         * through childAsAttributes.
         */
        public void serializeAttributes(XMLSerializer context) throws SAXException {
        }

        public void serializeURIs(XMLSerializer context) throws SAXException {
        }

        public Class getPrimaryInterface() {
            return (com.epson.epsonnet.communication.core.Category.InformationName.class);
        }

        /**
         * Same caching as the outer class, but in this class's own static field.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * States: 0 waits for the InformationName start tag, 1 is inside it with attributes
         * pushed, 2 means the inherited value has been read and the end tag is awaited, 3 means
         * the element is complete and further events go back to the parent handler.
         */
        public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Lets a caller resume this handler at a given state instead of 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return (InformationNameImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
                int attIdx;
                switch (state) {
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case (1):
                        // If a name attribute is still pending, it is consumed through the context
                        // and the same event is then forwarded to whichever handler the context
                        // now reports as current.
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        // Otherwise a SimpleReferenceImpl unmarshaller bound to this same object
                        // reads the content, and control returns here in state 2 when it finishes.
                        spawnHandlerFromEnterElement((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return;
                    case (0):
                        // Names are compared with ==, so a match requires the incoming strings to
                        // be the same instances as these literals.
                        if (("InformationName" == ___local) && ("" == ___uri)) {
                            // Pushing the attributes lets the state 1 lookups find name; the
                            // matching popAttributes happens at the end tag in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
                int attIdx;
                switch (state) {
                    case (2):
                        // Only the closing InformationName tag ends the element; popping here
                        // balances the push made in state 0.
                        if (("InformationName" == ___local) && ("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case (1):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        spawnHandlerFromLeaveElement((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
                switch (state) {
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // Both branches hand the attribute to a SimpleReferenceImpl unmarshaller that
                    // returns here in state 2.
                    case (1):
                        if (("name" == ___local) && ("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return;
                        } else {
                            spawnHandlerFromEnterAttribute((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return;
                        }
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
                int attIdx;
                switch (state) {
                    case (1):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        spawnHandlerFromLeaveAttribute((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                        return;
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 first drains a pending name attribute; any RuntimeException thrown
             * while handling the text is reported through handleUnexpectedTextException instead of
             * escaping.
             */
            public void handleText(String value) throws SAXException {
                try {
                    int attIdx;
                    switch (state) {
                        case (1):
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            spawnHandlerFromText((((SimpleReferenceImpl) (InformationNameImpl.this)).new Unmarshaller(context)), 2, value);
                            break;
                        case (3):
                            revertToParentFromText(value);
                            return;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * States for a Category element: 0 checks internal, 1 and 2 are inside an explicit internal
     * attribute event before and after its text, 3 checks name, 4 and 5 do the same for name, 6 is
     * before the first InformationName child and 7 follows zero or more children. The while loops
     * let one event fall through several states until one of them consumes it.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (CategoryImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    // Worked example: the first child start tag arrives, the element has
                    // internal="true" and no name; state 0 eats internal and sets _Internal to
                    // true, state 3 finds no name, state 6 matches InformationName, spawns a child
                    // handler and resumes in 7.
                    case (0):
                        attIdx = context.getAttribute("", "internal");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    // A missing name leaves _Name untouched.
                    case (3):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case (6):
                        if (("InformationName" == ___local) && ("" == ___uri)) {
                            // Each child is added to the list as soon as its handler is spawned,
                            // so a second child met in state 7 is appended after the first.
                            _getInformationName().add(((InformationNameImpl) spawnChildFromEnterElement(((Class) InformationNameImpl.class), 7, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        state = 7;
                        continue;
                    case (7):
                        if (("InformationName" == ___local) && ("" == ___uri)) {
                            _getInformationName().add(((InformationNameImpl) spawnChildFromEnterElement(((Class) InformationNameImpl.class), 7, ___uri, ___local, ___qname, __atts)));
                            return;
                        }
                        // Any other element start in state 7 belongs to the parent, so control
                        // reverts together with the event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default:
                        break;
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(String value) throws SAXException {
            boolean typedValue;
            try {
                // Parses xs:boolean after collapsing whitespace, so " true " gives true; if
                // parsing throws, handleParseConversionException is called and has_Internal keeps
                // its earlier value.
                typedValue = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                _Internal = typedValue;
                has_Internal = true;

            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the attribute text as-is, with no whitespace processing.
         */
        private void eatText2(String value) throws SAXException {
            String typedValue;
            try {
                typedValue = value;
                _Name = typedValue;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * An end tag that reaches states 0 to 6 means the element had no children; pending
         * attributes are still drained before state 7 reverts to the parent. Example: for a
         * Category with name="x" and no children, the event passes 0, then 3 (setting _Name to x),
         * then 6 and 7.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case (7):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case (0):
                        attIdx = context.getAttribute("", "internal");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case (3):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case (6):
                        state = 7;
                        continue;
                    default:
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Explicit attribute events are taken only for internal in state 0 and name in state 3;
         * any other attribute skips ahead until state 7 passes it to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            while (true) {
                switch (state) {
                    case (7):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case (6):
                        state = 7;
                        continue;
                    case (3):
                        if (("name" == ___local) && ("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                    case (0):
                        if (("internal" == ___local) && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        state = 3;
                        continue;
                    default:
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case (7):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case (6):
                        state = 7;
                        continue;
                    case (3):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // States 5 and 2 accept only the end of the matching attribute, which moves on
                    // to the next check.
                    case (5):
                        if (("name" == ___local) && ("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case (0):
                        attIdx = context.getAttribute("", "internal");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case (2):
                        if (("internal" == ___local) && ("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 4 or 1 is the value of an attribute entered explicitly; it is stored, and
         * the handler then waits in 5 or 2 for that attribute to end.
         */
        public void handleText(String value) throws SAXException {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case (7):
                            revertToParentFromText(value);
                            return;
                        case (6):
                            state = 7;
                            continue;
                        case (4):
                            eatText2(value);
                            state = 5;
                            return;
                        case (3):
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                eatText2(context.eatAttribute(attIdx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case (1):
                            eatText1(value);
                            state = 2;
                            return;
                        case (0):
                            attIdx = context.getAttribute("", "internal");
                            if (attIdx >= 0) {
                                eatText1(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions from any state are routed to handleUnexpectedTextException
                // together with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
