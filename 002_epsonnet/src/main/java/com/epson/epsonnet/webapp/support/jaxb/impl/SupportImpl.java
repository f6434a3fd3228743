/*
 * Binds the root Support element by reusing SupportTypeImpl for all content and adding only the
 * element wrapper. Its own parts are the namespace and local name, the serialization shell,
 * validator creation and a state-driven unmarshaller. Serializing opens the element, lets the
 * parent class write namespace URIs, attributes and body, then closes it. The inner Unmarshaller
 * reacts to parse events through an integer state. State 0 waits for the Support start tag, state
 * 1 hands content starting at installaltionDate to a SupportTypeImpl unmarshaller, state 2 waits
 * for the matching end tag, and state 3 returns every later event to the parent handler.
 */
package com.epson.epsonnet.webapp.support.jaxb.impl;

/**
 * Java content class for Support element declaration.
 */
public class SupportImpl
        extends com.epson.epsonnet.webapp.support.jaxb.impl.SupportTypeImpl
        implements com.epson.epsonnet.webapp.support.jaxb.Support, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject
        , com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallableObject
        , com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializable
        , com.epson.epsonnet.webapp.support.jaxb.impl.runtime.ValidatableObject {

    /**
     * JAXB class version.
     */
    public static final java.lang.Class version = (com.epson.epsonnet.webapp.support.jaxb.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.epson.epsonnet.webapp.support.jaxb.Support.class);
    }

    /**
     * These two values identify the element and must agree with the literals compared in
     * enterElement and leaveElement and written in serializeBody.
     */
    @Override
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "http://www.epsonnet.epson.com/webapp/support/jaxb";
    }

    @Override
    public java.lang.String ____jaxb_ri____getLocalName() {
        return "Support";
    }

    @Override
    public com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    @Override
    public void serializeBody(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException {
        // The explicit endNamespaceDecls and endAttributes calls separate the phases, so URIs,
        // then attributes, then body are written in that order between the start and end tag.
        context.startElement("http://www.epsonnet.epson.com/webapp/support/jaxb", "Support");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Writes nothing: serializeBody calls the parent's serializeAttributes directly, so this
     * override does not take part in that output.
     */
    @Override
    public void serializeAttributes(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException {

    }

    @Override
    public void serializeURIs(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException {
    }

    /**
     * Returns the primary interface of this content class.
     */
    @Override
    public java.lang.Class getPrimaryInterface() {
        return (com.epson.epsonnet.webapp.support.jaxb.Support.class);
    }

    // grammar fragment used to create validator
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * creates a fresh raw validator.
     */
    @Override
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call and cached in the static field; later
        // calls build a new validator over the same cached grammar.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                "");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends com.epson.epsonnet.webapp.support.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start the machine at a given state instead of the state set by the other
         * constructor.
         */
        protected Unmarshaller(com.epson.epsonnet.webapp.support.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            // Returns the enclosing SupportImpl, so parsed values land in the object that created
            // this handler.
            return SupportImpl.this;
        }

        @Override
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException {
            switch (state) {
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case 1:
                    // The == test compares references, so it matches only when the names arrive as
                    // the same String instances as these literals. The first child must be
                    // installaltionDate with no namespace; the spawned SupportTypeImpl handler
                    // fills this same object, and state becomes 2 when it finishes.
                    if (("installaltionDate" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((SupportTypeImpl) SupportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case 0:
                    if (("Support" == ___local)&&("http://www.epsonnet.epson.com/webapp/support/jaxb" == ___uri)) {
                        // Attributes pushed here are popped at the matching end tag in state 2,
                        // keeping the context's attribute stack balanced.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
            }
            // Events that no case accepts go to the base class's enterElement.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        @Override
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            switch (state) {
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case 2:
                    if (("Support" == ___local)&&("http://www.epsonnet.epson.com/webapp/support/jaxb" == ___uri)) {
                        context.popAttributes();
                        // State 3 marks the element as complete, and every later event is handed
                        // back to the parent handler through the revertToParent calls.
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        @Override
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            // Attribute events are consumed only after the element ends; in every other state they
            // go to the base class.
            switch (state) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        @Override
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException {
            switch (state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        @Override
        public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException {
            // Text is forwarded only in state 3 and is ignored in all other states; a
            // RuntimeException raised while forwarding goes to handleUnexpectedTextException.
            try {
                switch (state) {
                    case 3:
                        revertToParentFromText(value);
                        return ;

                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
