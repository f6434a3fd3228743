/*
 * Maps one category element between Java objects and XML. The element has an optional boolean
 * internal attribute, an optional name attribute, and two ordered lists of child references.
 * Serialization is split into a namespace pass, an attribute pass and a body pass. The body writes
 * every scalarObject element before every tabularObject element, and each child goes through the
 * same three passes. The nested Unmarshaller is a state machine driven by SAX-style events. It
 * reads the two attributes first, then any number of scalarObject elements followed by any number
 * of tabularObject elements, writing straight into the enclosing instance's fields and lazily
 * created lists.
 */
package com.epson.epsonnet.communication.core.impl;

/**
 * The inner Unmarshaller writes these protected fields directly and the serialize methods read
 * them, so both sides must agree on what a null list or an unset flag means.
 */
public class ComplexCategoryImpl implements com.epson.epsonnet.communication.core.ComplexCategory, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.communication.core.impl.runtime.UnmarshallableObject, com.epson.epsonnet.communication.core.impl.runtime.XMLSerializable, com.epson.epsonnet.communication.core.impl.runtime.ValidatableObject {

    /**
     * Stays null until first accessed through _getTabularObject; the serialize methods treat null
     * as an empty list and never create one.
     */
    protected com.sun.xml.bind.util.ListImpl _TabularObject;
    protected com.sun.xml.bind.util.ListImpl _ScalarObject;
    /**
     * Tells an explicit or parsed value apart from no value. While it is false, isInternal reports
     * the default and serializeAttributes omits the attribute, so a stored false still differs
     * from an unset one.
     */
    protected boolean has_Internal;
    protected boolean _Internal;
    /**
     * Null means the attribute is absent and is not written; an empty string is still written as
     * name="".
     */
    protected java.lang.String _Name;
    public final static java.lang.Class version = (com.epson.epsonnet.communication.core.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {return (com.epson.epsonnet.communication.core.ComplexCategory.class);
    }


    /**
     * The first call wraps a new ArrayList and keeps it. Every later call works on that same
     * instance, including the adds made during unmarshalling.
     */
    protected com.sun.xml.bind.util.ListImpl _getTabularObject() {
        if (_TabularObject == null) {
            _TabularObject = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _TabularObject;
    }

    /**
     * Returns the live list and never null; what callers add here is exactly what serializeBody
     * writes.
     */
    public java.util.List getTabularObject() {
        return _getTabularObject();
    }

    /**
     * Created lazily on first call and kept afterward, like the tabular list.
     */
    protected com.sun.xml.bind.util.ListImpl _getScalarObject() {
        if (_ScalarObject == null) {
            _ScalarObject = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _ScalarObject;
    }

    public java.util.List getScalarObject() {
        return _getScalarObject();
    }

    /**
     * When internal was never set, this parses the literal "false" after passing it through
     * installHook, so the result is false. A fresh instance and one given setInternal(false) both
     * return false, but only the second one serializes the attribute.
     */
    public boolean isInternal() {
        if (!has_Internal) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("false"));
        } else {
            return _Internal;
        }
    }

    /**
     * Sets the flag along with the value, so even false is written out afterward as
     * internal="false".
     */
    public void setInternal(boolean value) {
        this._Internal = value;
        has_Internal = true;
    }


    public java.lang.String getName() {
        return _Name;
    }

    public void setName(java.lang.String value) {
        _Name = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so unmarshalled values land in this
     * object's fields and lists.
     */
    public com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context) {
        return new com.epson.epsonnet.communication.core.impl.ComplexCategoryImpl.Unmarshaller(context);
    }

    public void serializeBody(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        // Both lengths are read once up front. A null list counts as zero, so serializing never
        // allocates a list.
        int idx_ScalarObject = 0;
        int len_ScalarObject = ((_ScalarObject == null)?0 :_ScalarObject.size());
        int idx_TabularObject = 0;
        int len_TabularObject = ((_TabularObject == null)?0 :_TabularObject.size());
        while (idx_ScalarObject!= len_ScalarObject) {
            // Each child element is written in three passes over the same list entry: namespace
            // URIs, then attributes, then body. The copies idxForUris and idxForAttributes let the
            // first two passes read entry idx without moving the loop index. Only the body call
            // advances it, so the loop stops after exactly len elements.
            context.startElement("", "scalarObject");
            int idxForUris = idx_ScalarObject;
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _ScalarObject.get(idxForUris ++)), "ScalarObject");
            context.endNamespaceDecls();
            int idxForAttributes = idx_ScalarObject;
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _ScalarObject.get(idxForAttributes ++)), "ScalarObject");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _ScalarObject.get(idx_ScalarObject ++)), "ScalarObject");
            context.endElement();
        }
        // All tabularObject elements follow all scalarObject elements, which is the order the
        // Unmarshaller accepts. A scalarObject written after a tabularObject would be handed back
        // to the parent handler when read.
        while (idx_TabularObject!= len_TabularObject) {
            context.startElement("", "tabularObject");
            int idxForUris = idx_TabularObject;
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _TabularObject.get(idxForUris ++)), "TabularObject");
            context.endNamespaceDecls();
            int idxForAttributes = idx_TabularObject;
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _TabularObject.get(idxForAttributes ++)), "TabularObject");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _TabularObject.get(idx_TabularObject ++)), "TabularObject");
            context.endElement();
        }
    }

    public void serializeAttributes(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        int idx_TabularObject = 0;
        int len_TabularObject = ((_TabularObject == null)?0 :_TabularObject.size());
        int idx_ScalarObject = 0;
        int len_ScalarObject = ((_ScalarObject == null)?0 :_ScalarObject.size());
        // Written only when has_Internal is set; printBoolean turns the value into the attribute
        // text.
        if (has_Internal) {
            context.startAttribute("", "internal");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Internal), "Internal");
            } catch (java.lang.Exception e) {
                // Conversion failures go to Util.handlePrintConversionException; if that returns
                // normally, endAttribute below still closes the attribute.
                com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // A null name leaves the attribute out entirely.
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // These loops only step through the indices. Each child's own attributes are written
        // inside its element by serializeBody, not on this element.
        while (idx_ScalarObject!= len_ScalarObject) {
            idx_ScalarObject ++;
        }
        while (idx_TabularObject!= len_TabularObject) {
            idx_TabularObject ++;
        }
    }

    /**
     * Emits no namespace declarations of its own. Both attributes and both child element names use
     * the empty namespace, and the loops only step through the indices.
     */
    public void serializeURIs(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        int idx_TabularObject = 0;
        int len_TabularObject = ((_TabularObject == null)?0 :_TabularObject.size());
        int idx_ScalarObject = 0;
        int len_ScalarObject = ((_ScalarObject == null)?0 :_ScalarObject.size());
        while (idx_ScalarObject!= len_ScalarObject) {
            idx_ScalarObject ++;
        }
        while (idx_TabularObject!= len_TabularObject) {
            idx_TabularObject ++;
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return com.epson.epsonnet.communication.core.ComplexCategory.class;
    }

    /**
     * On the first call the grammar is built from the embedded schema string and cached in the
     * static field, which all instances share. Every call wraps that grammar in a new
     * REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * States work as follows. 0 comes before internal, and 1 and 2 are inside it. 3 comes before
     * name, and 4 and 5 are inside it. 6 comes before the first scalarObject, 7 is just inside
     * one, and 8 is after its content. 9 is between or after scalarObject elements, 10 and 11 do
     * the same for tabularObject, and 12 comes after the last child. Because every item is
     * optional, one event can fall through several states.
     */
    public class Unmarshaller
        extends com.epson.epsonnet.communication.core.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context) {
            super(context,"-------------");
        }

        /**
         * Runs the normal constructor first, then overrides state so parsing can resume partway
         * through the sequence.
         */
        protected Unmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing instance is the object this handler fills.
         */
        public java.lang.Object owner() {
            return com.epson.epsonnet.communication.core.impl.ComplexCategoryImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException {
            int idx;
            java.lang.String text;
            switch (state) {
                // Attributes still pending in the context are read here instead of through
                // attribute events. Any internal attribute is eaten and parsed before the state
                // moves on.
                case  0 :
                    idx = context.getAttribute("", "internal");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText2(text);
                    }
                    // A missing internal is allowed: the state moves to 3 and falls through to
                    // check for name.
                    state =  3;
                    // fall through
                case  3 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText1(text);
                    }
                    state =  6;
                    // fall through
                case  6 :
                    // Names are compared with ==, so this relies on the local name and URI
                    // arriving as interned strings. A scalarObject start pushes its attributes and
                    // waits in state 7 for its content.
                    if (("scalarObject" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state =  7;
                        return ;
                    }
                    // Not a scalarObject, so fall to 9, which also accepts tabularObject.
                    state =  9;
                    // fall through
                case  9 :
                    if (("scalarObject" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state =  7;
                        return ;
                    }
                    if (("tabularObject" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state =  10;
                        return ;
                    }
                    // Neither child name matched, so fall to 12, which accepts only tabularObject.
                    state =  12;
                    // fall through
                case  12 :
                    if (("tabularObject" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state =  10;
                        return ;
                    }
                    // Anything else, including a scalarObject after a tabularObject, ends this
                    // element's content and returns the event to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // Just inside a scalarObject. If a name attribute is still pending,
                // consumeAttribute processes it first and this event is then replayed to whichever
                // handler is current.
                case  7 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Otherwise a SimpleReferenceImpl child handler is spawned for this event and
                    // added to the scalar list, with 8 given as the state to continue in.
                    _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterElement((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, ___uri, ___local, ___qname, __atts)));
                    return ;
                // Same as state 7, but for tabularObject: children go to the tabular list and
                // parsing continues in 11.
                case  10 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterElement((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, ___uri, ___local, ___qname, __atts)));
                    return ;
                default:
                    break;
            }
            // States 1, 2, 4, 5, 8 and 11 cannot start an element here and defer to the base
            // handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the name text exactly as received, with no whitespace processing.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                _Name = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so " true " becomes "true" and sets _Internal to
         * true. has_Internal is set only after the parse line completes, and any exception goes to
         * handleParseConversionException.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                _Internal = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_Internal = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            int idx;
            java.lang.String text;
            switch (state) {
                // Example, <c name="a"/> with no children: state 0 finds no internal, state 3 eats
                // name so _Name becomes "a", then 6, 9 and 12 pass and the parent receives the end
                // tag.
                case  0 :
                    idx = context.getAttribute("", "internal");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText2(text);
                    }
                    state =  3;
                    // fall through
                case  3 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText1(text);
                    }
                    state =  6;
                    // fall through
                case  6 :
                    // With no child elements left to read, the remaining states just advance, so
                    // an element with no children is accepted.
                    state =  9;
                    // fall through
                case  9 :
                    state =  12;
                    // fall through
                case  12 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                // An end tag arriving just inside a scalarObject (for example an empty one) is
                // handled like the enter case: a pending name is consumed and the event is
                // replayed, otherwise a child handler is spawned.
                case  7 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromLeaveElement((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                // End tag of a finished scalarObject. It pops the attributes pushed on entry and
                // returns to 9, where another scalarObject or a tabularObject may follow.
                case  8 :
                    if (("scalarObject" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state =  9;
                        return ;
                    }
                    // An end tag that does not match the open child falls to the base handler.
                    break;
                case  10 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromLeaveElement((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, ___uri, ___local, ___qname)));
                    return ;
                // Same as state 8, but returns to 12, so only further tabularObject elements are
                // accepted.
                case  11 :
                    if (("tabularObject" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state =  12;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            // internal moves to state 1 and name to state 4, where handleText receives the value.
            // Because state 3 checks only for name, internal must come before name; any other
            // attribute falls through to the parent.
            switch (state) {
                case  0 :
                    if (("internal" == ___local)&&("" == ___uri)) {
                        state =  1;
                        return ;
                    }
                    state =  3;
                    // fall through
                case  3 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        state =  4;
                        return ;
                    }
                    state =  6;
                    // fall through
                case  6 :
                    state =  9;
                    // fall through
                case  9 :
                    state =  12;
                    // fall through
                case  12 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                // Inside a scalarObject, an attribute event spawns a SimpleReferenceImpl child
                // that resumes at 8, whether or not the attribute is name.
                case  7 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, ___uri, ___local, ___qname)));
                        return ;
                    }
                    _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                // The same for tabularObject, resuming at 11.
                case  10 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, ___uri, ___local, ___qname)));
                        return ;
                    }
                    _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromEnterAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, ___uri, ___local, ___qname)));
                    return ;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            int idx;
            java.lang.String text;
            switch (state) {
                // As in enterElement, pending attributes are eaten from the context before falling
                // through the optional states to the parent.
                case  0 :
                    idx = context.getAttribute("", "internal");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText2(text);
                    }
                    state =  3;
                    // fall through
                case  3 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        text = context.eatAttribute(idx);
                        eatText1(text);
                    }
                    state =  6;
                    // fall through
                case  6 :
                    state =  9;
                    // fall through
                case  9 :
                    state =  12;
                    // fall through
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                // End of the internal attribute whose text was handled in state 1; the machine
                // moves on to the name check.
                case  2 :
                    if (("internal" == ___local)&&("" == ___uri)) {
                        state =  3;
                        return ;
                    }
                    break;
                // End of the name attribute; the machine moves on to the child elements.
                case  5 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        state =  6;
                        return ;
                    }
                    break;
                // Pending name attributes inside a child are consumed and the event replayed, as
                // in leaveElement.
                case  7 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromLeaveAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, ___uri, ___local, ___qname)));
                    return ;
                case  10 :
                    idx = context.getAttribute("", "name");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromLeaveAttribute((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, ___uri, ___local, ___qname)));
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                int idx;
                java.lang.String text;
                switch (state) {
                    // Text arriving before the children first settles any pending attributes, then
                    // is handed to the parent through revertToParentFromText.
                    case  0 :
                        idx = context.getAttribute("", "internal");
                        if (idx >= 0) {
                            text = context.eatAttribute(idx);
                            eatText2(text);
                        }
                        state =  3;
                        // fall through
                    case  3 :
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            text = context.eatAttribute(idx);
                            eatText1(text);
                        }
                        state =  6;
                        // fall through
                    case  6 :
                        state =  9;
                        // fall through
                    case  9 :
                        state =  12;
                        // fall through
                    case  12 :
                        revertToParentFromText(value);
                        return ;
                    // Text of the internal attribute is parsed by eatText2, then state 2 waits for
                    // the attribute's end.
                    case  1 :
                        eatText2(value);
                        state =  2;
                        return ;
                    // Text of the name attribute is stored by eatText1, then state 5 waits for the
                    // attribute's end.
                    case  4 :
                        eatText1(value);
                        state =  5;
                        return ;
                    // Text just inside a child element either replays after consuming a pending
                    // name or spawns the child handler, with 8 or 11 as the state to continue in.
                    case  7 :
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        _getScalarObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromText((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 8, value)));
                        return ;
                    case  10 :
                        idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        _getTabularObject().add(((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl) spawnChildFromText((com.epson.epsonnet.communication.core.impl.SimpleReferenceImpl.class), 11, value)));
                        return ;
                    // Text in states 2, 5, 8 or 11 is dropped without error.
                    default:
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime exceptions raised while handling text are passed to
                // handleUnexpectedTextException together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
