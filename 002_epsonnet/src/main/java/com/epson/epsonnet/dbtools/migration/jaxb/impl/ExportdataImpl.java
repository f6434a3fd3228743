/*
 * Binds the root exportdata element, inheriting the file list and its reading and writing from
 * ExportdataTypeImpl and adding only the enclosing element with its namespace. serializeBody wraps
 * the inherited output in exportdata start and end tags. The inner Unmarshaller reads that element
 * back as a four-state machine that hands the element content to the inherited unmarshaller of the
 * same object. createRawValidator supplies a validator over a grammar loaded once and shared by
 * all instances.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl;

public class ExportdataImpl
    extends com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl
    implements com.epson.epsonnet.dbtools.migration.jaxb.Exportdata, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.ValidatableObject
{

    public final static Class version = com.epson.epsonnet.dbtools.migration.jaxb.impl.JAXBVersion.class;

    /**
     * Static and filled lazily by createRawValidator, so after the first call every instance
     * shares one grammar.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.epson.epsonnet.dbtools.migration.jaxb.Exportdata.class;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.epsonnet.epson.com/dbtools/migration/jaxb";
    }

    public String ____jaxb_ri____getLocalName() {
        return "exportdata";
    }

    public com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
        return new ExportdataImpl.Unmarshaller(context);
    }

    public void serializeBody(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Calls run in the order start tag, namespace declarations, attributes, content, end tag,
        // with endNamespaceDecls and endAttributes closing each group before the next; they call
        // super directly, so the empty overrides below are bypassed.
        context.startElement("http://www.epsonnet.epson.com/dbtools/migration/jaxb", "exportdata");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty, like serializeURIs below, so a caller asking this object for its attributes or URIs
     * gets none; serializeBody writes the inherited ones inside the exportdata start tag instead.
     */
    public void serializeAttributes(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return com.epson.epsonnet.dbtools.migration.jaxb.Exportdata.class;
    }

    /**
     * Each call returns a new REDocumentDeclaration, but the grammar it wraps is deserialized only
     * on the first call and reused afterwards.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Runs the public constructor first and then overrides the state it set, letting a caller
         * start the machine in any state.
         */
        protected Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ExportdataImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // State 0 waits for the exportdata start tag, 1 is inside it before its content, 2
            // waits for its end tag, and 3 means the element is finished; any event no case
            // handles goes to the superclass handler.
            switch (state) {
                case  1 :
                    // The == tests compare references, so they match only interned names. Both
                    // branches hand the event, file or not, to an ExportdataTypeImpl unmarshaller
                    // bound to this same object, so the file list fills this instance. State 2 is
                    // the one whose leaveElement case accepts the closing tag.
                    if (("file" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    spawnHandlerFromEnterElement(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  3 :
                    // Once the element is finished, every event is returned to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                case  0 :
                    if (("exportdata" == ___local)&&("http://www.epsonnet.epson.com/dbtools/migration/jaxb" == ___uri)) {
                        // Attributes pushed here are popped in state 2 of leaveElement when the
                        // matching end tag arrives.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    // An end tag in state 1 means exportdata had no content before it; the
                    // inherited unmarshaller is still spawned so that it sees this event.
                    spawnHandlerFromLeaveElement(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  2 :
                    // Matching end tag: undoes the pushAttributes of state 0 and marks the element
                    // finished.
                    if (("exportdata" == ___local)&&("http://www.epsonnet.epson.com/dbtools/migration/jaxb" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // Attribute events are routed like element events, and leaveAttribute below mirrors
            // this routing.
            switch (state) {
                case  1 :
                    spawnHandlerFromEnterAttribute(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Text in states 0 and 2 matches no case and is dropped without error; a
                // RuntimeException from a spawned or parent handler goes to
                // handleUnexpectedTextException.
                switch (state) {
                    case  1 :
                        spawnHandlerFromText(((com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler) ((ExportdataTypeImpl) ExportdataImpl.this).new Unmarshaller(context)), 2, value);
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
