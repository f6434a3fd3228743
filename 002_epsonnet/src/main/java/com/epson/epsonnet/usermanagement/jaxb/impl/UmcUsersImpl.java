/*
 * Represents the UmcUsers root element. It inherits the user list from UmcUsersTypeImpl and adds
 * the element's name, the writing and reading of the wrapping tag, and validation. serializeBody
 * wraps the inherited namespaces, attributes and content in the UmcUsers start and end tags. The
 * inner Unmarshaller is a four-state machine fed by parser events: state 0 waits for the root tag,
 * state 1 hands the body to a UmcUsersTypeImpl unmarshaller, state 2 waits for the closing root
 * tag, and state 3 passes every later event back to the parent handler.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl;

public class UmcUsersImpl
    extends com.epson.epsonnet.usermanagement.jaxb.impl.UmcUsersTypeImpl
    implements com.epson.epsonnet.usermanagement.jaxb.UmcUsers, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.ValidatableObject
{

    public final static java.lang.Class version = (com.epson.epsonnet.usermanagement.jaxb.impl.JAXBVersion.class);
    /**
     * Filled on the first createRawValidator call and shared by all instances after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.epson.epsonnet.usermanagement.jaxb.UmcUsers.class);
    }

    /**
     * Together with the local name below, this gives the qualified name that
     * ObjectFactory.rootTagMap registers and serializeBody writes.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.epsonnet.epson.com/usermanagement/jaxb";
    }

    public String ____jaxb_ri____getLocalName() {
        return "UmcUsers";
    }

    public com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
        return new UmcUsersImpl.Unmarshaller(context);
    }

    /**
     * Writes the whole element in this order: start tag, namespace declarations, attributes, child
     * content, end tag. It calls super for URIs and attributes because this class's own overrides
     * of those are empty.
     */
    public void serializeBody(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("http://www.epsonnet.epson.com/usermanagement/jaxb", "UmcUsers");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Adds nothing, because serializeBody writes the inherited attributes itself, inside the
     * UmcUsers start tag.
     */
    public void serializeAttributes(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.epson.epsonnet.usermanagement.jaxb.UmcUsers.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // Each call returns a new document declaration over the one cached grammar.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.epson.epsonnet.usermanagement.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller start the machine in a chosen state instead of the base class's initial
         * one.
         */
        protected Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return UmcUsersImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int ___state = state;
            switch (___state) {
                case  0 :
                    // String == compares references, so this matches only when the runtime passes
                    // the very String instances equal to these literals, such as interned names.
                    // On a match the attributes are pushed, and state 2 must pop them.
                    if ("UmcUsers" == ___local && "http://www.epsonnet.epson.com/usermanagement/jaxb" == ___uri) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    // In state 1 every child element goes to a new UmcUsersTypeImpl unmarshaller,
                    // whether or not it is UmcUser in no namespace. That unmarshaller is an inner
                    // instance of this same object, so it fills this object, and it receives 2 as
                    // the state to continue in.
                    if ("UmcUser" == ___local && "" == ___uri) {
                        spawnHandlerFromEnterElement((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    spawnHandlerFromEnterElement((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // A state that finds no match here, such as an unexpected element in state 0 or 2,
            // falls through to the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int ___state = state;
            switch (___state) {
                case  2 :
                    // Leaving the root pops the attributes pushed in state 0, which keeps the
                    // context's attribute stack balanced.
                    if ("UmcUsers" == ___local && "http://www.epsonnet.epson.com/usermanagement/jaxb" == ___uri) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  1 :
                    // A closing tag reached while still in state 1, as for an empty UmcUsers, is
                    // also handed to a type unmarshaller with state 2.
                    spawnHandlerFromLeaveElement((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // Attributes follow the same split: state 1 delegates to the type unmarshaller and
            // state 3 returns to the parent.
            switch (state) {
                case  1 :
                    spawnHandlerFromEnterAttribute((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            // Text in any state other than 1 and 3 is dropped without error. A RuntimeException
            // raised while handling the text goes to handleUnexpectedTextException instead of
            // propagating.
            try {
                switch (state) {
                    case  1 :
                        spawnHandlerFromText((((UmcUsersTypeImpl) UmcUsersImpl.this).new Unmarshaller(context)), 2, value);
                        break;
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
