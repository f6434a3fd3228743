/*
 * Binds the Images element in its namespace to the content that ImagesTypeImpl already handles.
 * When serializing, it wraps the inherited namespace declarations, attributes and body in an
 * Images start tag and end tag. When unmarshalling, the inner Unmarshaller consumes the Images
 * tags itself and passes everything between them to an ImagesTypeImpl unmarshaller, which returns
 * control at state 2. Validation uses a schema fragment that is deserialized on first use and then
 * held in a static field.
 */
package com.epson.epsonnet.webapp.common.jaxb.impl;

public class ImagesImpl
    extends com.epson.epsonnet.webapp.common.jaxb.impl.ImagesTypeImpl
    implements com.epson.epsonnet.webapp.common.jaxb.Images, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.webapp.common.jaxb.impl.runtime.ValidatableObject
{

    public final static java.lang.Class version = (com.epson.epsonnet.webapp.common.jaxb.impl.JAXBVersion.class);
    /**
     * Shared by all instances and filled lazily by createRawValidator, so it is null until the
     * first validator is requested.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.epson.epsonnet.webapp.common.jaxb.Images.class);
    }

    /**
     * Together with the local name below, this is the exact namespace and name that enterElement
     * and leaveElement compare against when they match the Images tags.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "http://www.epsonnet.epson.com/webapp/common/jaxb";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "Images";
    }

    public com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingContext context) {
        return new ImagesImpl.Unmarshaller(context);
    }

    public void serializeBody(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The call order matters: the start tag, then namespace declarations closed by
        // endNamespaceDecls, then attributes closed by endAttributes, then the child content, and
        // last the end tag.
        context.startElement("http://www.epsonnet.epson.com/webapp/common/jaxb", "Images");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody writes the inherited attributes inside the Images start
     * tag, so there is nothing to add outside it.
     */
    public void serializeAttributes(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Left empty for the same reason: serializeBody already emits the inherited namespace URIs
     * within the Images element.
     */
    public void serializeURIs(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.epson.epsonnet.webapp.common.jaxb.Images.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The fragment is deserialized only on the first call, and every later validator reuses
        // the cached grammar.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States: 0 = before <Images>, 1 = inside <Images>, 2 = content handled, 3 = after </Images>.
    public class Unmarshaller
        extends com.epson.epsonnet.webapp.common.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Calls the public constructor first and then overrides the state, so the handler can
         * resume partway through the machine instead of starting at 0.
         */
        protected Unmarshaller(com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return ImagesImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  0 :
                    // Uses reference equality on the strings, so it matches only when the names
                    // arrive as the same interned instances as these literals.
                    if (("Images" == ___local)&&("http://www.epsonnet.epson.com/webapp/common/jaxb" == ___uri)) {
                        // The attributes pushed here stay on the context until leaveElement pops
                        // them when it sees the matching end tag.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("Image" == ___local)&&("" == ___uri)) {
                        // Any child element in state 1, named Image or not, is passed to the
                        // ImagesTypeImpl unmarshaller, and this handler resumes at state 2.
                        this.spawnHandlerFromEnterElement(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    this.spawnHandlerFromEnterElement(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  3 :
                    // Once Images has closed, any later event is handed back to the parent
                    // handler.
                    this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // States with no case here, and a state 0 element that is not Images, go to the base
            // handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    // An end tag in state 1 means Images has no children, but the type's
                    // unmarshaller still runs so that its content handling completes.
                    this.spawnHandlerFromLeaveElement(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  2 :
                    if (("Images" == ___local)&&("http://www.epsonnet.epson.com/webapp/common/jaxb" == ___uri)) {
                        // This is paired with pushAttributes in enterElement, so the context's
                        // attribute stack is balanced before the state moves to 3.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    // An attribute event in state 1 also starts the content unmarshaller, because
                    // attributes belong to the ImagesTypeImpl content.
                    this.spawnHandlerFromEnterAttribute(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    this.spawnHandlerFromLeaveAttribute(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Text in states 0 and 2 matches no case and is dropped without any action.
            try {
                switch (state) {
                    case  1 :
                        this.spawnHandlerFromText(((ImagesTypeImpl) ImagesImpl.this).new Unmarshaller(context), 2, value);
                        return ;
                    case  3 :
                        this.revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException raised while handling text is passed to
                // handleUnexpectedTextException along with the offending value.
                this.handleUnexpectedTextException(value, e);
            }
        }

    }

}
