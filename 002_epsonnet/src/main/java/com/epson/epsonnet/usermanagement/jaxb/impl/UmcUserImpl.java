/*
 * Maps a user record to and from XML. UmcUserImpl keeps the user's string fields, an int role
 * guarded by the has_Role flag, and a lazily created list of DynamicPropertyTypeImpl name/value
 * pairs. serializeAttributes writes the id attribute, and serializeBody writes each non-null field
 * as a child element in a fixed order, followed by one DynamicProperty element per list entry.
 * Reading goes the other way through the inner Unmarshaller classes: event-driven state machines
 * that the UnmarshallingContext feeds with element, attribute and text events, and that write
 * straight into the owning instance's fields. The child order in serializeBody and the state
 * sequence in Unmarshaller must match, so a change to one needs the same change in the other.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl;

import com.epson.epsonnet.usermanagement.jaxb.UmcUser;

/**
 * Besides plain accessors, each instance acts as its own serializer (serializeURIs,
 * serializeAttributes, serializeBody) and as the factory for its unmarshaller
 * (createUnmarshaller). String fields left null are omitted from the output, while the role
 * element is written in every case.
 */
public class UmcUserImpl implements UmcUser, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.ValidatableObject {

    protected String _Code;
    protected String _Description;
    protected String _Designation;
    protected String _Email;
    /**
     * Stays null until _getDynamicProperty first runs, either from the public getter or from the
     * unmarshaller adding an entry. The three serialize methods read the field directly and treat
     * null as an empty list, so serializing never creates it.
     */
    protected com.sun.xml.bind.util.ListImpl _DynamicProperty;
    protected String _Id;
    protected String _Username;
    protected String _Nickname;
    protected String _Password;
    protected String _Phone;
    /**
     * Holds 0 until setRole or the unmarshaller assigns it. The value alone can't tell an unset
     * role from a real role of 0, which is why has_Role is kept beside it.
     */
    protected int _Role;
    /**
     * Becomes true once setRole or a successful role parse has run. Each serialize method checks
     * it and reports a missing Role error while it is false, and nothing in this class sets it
     * back to false.
     */
    protected boolean has_Role;
    public final static java.lang.Class version = (com.epson.epsonnet.usermanagement.jaxb.impl.JAXBVersion.class);
    /**
     * Grammar shared by every UmcUserImpl; it is built on the first createRawValidator call and
     * reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (UmcUser.class);
    }

    /**
     * Creates the backing list on first use by wrapping a fresh ArrayList in ListImpl, then
     * returns that same object on every later call. Entries added by the unmarshaller and by
     * callers of getDynamicProperty therefore end up in one list.
     */
    protected com.sun.xml.bind.util.ListImpl _getDynamicProperty() {
        if (_DynamicProperty == null) {
            _DynamicProperty = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _DynamicProperty;
    }

    /**
     * Goes through _getDynamicProperty, so calling it on a fresh instance creates an empty list.
     * serializeBody later casts each entry to JAXBObject and emits one DynamicProperty element for
     * it.
     */
    public java.util.List getDynamicProperty() {
        return this._getDynamicProperty();
    }

    public String getPassword() {
        return _Password;
    }

    public void setPassword(String value) {
        _Password = value;
    }

    public String getEmail() {
        return _Email;
    }

    public void setEmail(String value) {
        _Email = value;
    }

    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = value;
    }

    public String getDesignation() {
        return _Designation;
    }

    public void setDesignation(String value) {
        _Designation = value;
    }

    public String getCode() {
        return _Code;
    }

    public void setCode(String value) {
        _Code = value;
    }

    public String getNickname() {
        return _Nickname;
    }

    public void setNickname(String value) {
        _Nickname = value;
    }

    public int getRole() {
        return _Role;
    }

    /**
     * The only public way to mark the role as present. Setting has_Role here is what stops the
     * serializers from reporting Role as missing, even when the value is 0.
     */
    public void setRole(int value) {
        _Role = ((int) value);
        has_Role = true;
    }

    public String getPhone() {
        return _Phone;
    }

    public void setPhone(String value) {
        _Phone = value;
    }

    public String getId() {
        return _Id;
    }

    public void setId(String value) {
        _Id = value;
    }

    public String getUsername() {
        return _Username;
    }

    public void setUsername(String value) {
        _Username = value;
    }

    /**
     * Returns a handler bound to this instance, so everything it parses lands in this object's
     * fields. Each call creates a new handler that starts in its constructor's state.
     */
    public com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
        return new UmcUserImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order username, nickname, password, role, designation,
     * code, email, phone, description, then every DynamicProperty entry. This is the same order
     * the Unmarshaller's states walk through when reading.
     */
    public void serializeBody(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        // len is taken once, before the loop at the end of the method. A null list counts as 0, so
        // the loop is skipped without creating the list.
        int len = ((_DynamicProperty == null)? 0 :(_DynamicProperty.size()));
        // Reporting the missing role does not end the method; the role element below is still
        // written, carrying the default 0.
        if (!has_Role) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Role"));
        }
        // Each optional string is written only when non-null, so an empty string still produces an
        // element, one with no text.
        if (_Username!= null) {
            context.startElement("", "username");
            // These children carry no namespace declarations or attributes, so both sections are
            // closed right after startElement and before the text goes out.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Username, "Username");
            } catch (java.lang.Exception e) {
                // A conversion failure is passed to the runtime helper along with this object and
                // the context instead of propagating, and endElement still runs afterwards.
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Nickname!= null) {
            context.startElement("", "nickname");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Nickname, "Nickname");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Password!= null) {
            context.startElement("", "password");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Password, "Password");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Role has no null check: as an int it is written every time, e.g. printInt(5) yields the
        // text 5.
        context.startElement("", "role");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInt(_Role), "Role");
        } catch (java.lang.Exception e) {
            com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Designation!= null) {
            context.startElement("", "designation");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Designation, "Designation");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Code!= null) {
            context.startElement("", "code");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Code, "Code");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Email!= null) {
            context.startElement("", "email");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Email, "Email");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Phone!= null) {
            context.startElement("", "phone");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Phone, "Phone");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Description!= null) {
            context.startElement("", "description");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Description, "Description");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // For each list entry, opens a DynamicProperty element and lets the entry write its
        // namespace URIs, then its attributes, then its body. The declaration and attribute
        // sections are closed between those steps.
        while (idx!= len) {
            context.startElement("", "DynamicProperty");
            // idx_0 and idx_1 are throwaway copies, so the first two get calls read the same entry
            // as the third. Only idx++ in the childAsBody call moves on. With two entries, entry 0
            // is fetched three times, then entry 1 three times, and the loop stops when idx
            // reaches 2.
            int idx_0 = idx;
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _DynamicProperty.get(idx_0++)), "DynamicProperty");
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _DynamicProperty.get(idx_1++)), "DynamicProperty");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _DynamicProperty.get(idx++)), "DynamicProperty");
            context.endElement();
        }
    }

    /**
     * Writes the id attribute on the element this object serializes. DynamicProperty entries add
     * nothing at this level, because their attributes go inside their own elements, written from
     * serializeBody.
     */
    public void serializeAttributes(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = ((_DynamicProperty == null)? 0 :(_DynamicProperty.size()));
        if (!has_Role) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Role"));
        }
        // id is started with no null check, unlike the optional child elements in serializeBody.
        context.startAttribute("", "id");
        try {
            context.text(_Id, "Id");
        } catch (java.lang.Exception e) {
            com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * Declares no namespace URIs; apart from the missing-role report it produces no output.
     */
    public void serializeURIs(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = ((_DynamicProperty == null)? 0 :(_DynamicProperty.size()));
        if (!has_Role) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Role"));
        }
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * Reports the interface, not this implementation class, as the object's type.
     */
    public Class getPrimaryInterface() {
        return (UmcUser.class);
    }

    /**
     * Builds the grammar once into the static schemaFragment, then wraps it in a new
     * REDocumentDeclaration on every call. Each validator therefore gets its own declaration over
     * the shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * One name/value pair from the DynamicProperty list. Both values travel as attributes of the
     * DynamicProperty element, and either one may be null.
     */
    public static class DynamicPropertyTypeImpl implements UmcUser.DynamicPropertyType, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.usermanagement.jaxb.impl.runtime.ValidatableObject {

        protected String _Value;
        protected String _Name;
        public final static java.lang.Class version = (com.epson.epsonnet.usermanagement.jaxb.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (UmcUser.DynamicPropertyType.class);
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        public com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
            return new UmcUserImpl.DynamicPropertyTypeImpl.Unmarshaller(context);
        }

        /**
         * Empty because a DynamicProperty element has no content of its own. The parent's loop
         * opens and closes the element, and everything this object holds goes out through
         * serializeAttributes.
         */
        public void serializeBody(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Writes name before value, each only when non-null. For name color and value red, the
         * parent's loop produces a DynamicProperty element carrying those two attributes.
         */
        public void serializeAttributes(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            if (_Name!= null) {
                context.startAttribute("", "name");
                try {
                    context.text(_Name, "Name");
                } catch (java.lang.Exception e) {
                    com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            if (_Value!= null) {
                context.startAttribute("", "value");
                try {
                    context.text(_Value, "Value");
                } catch (java.lang.Exception e) {
                    com.epson.epsonnet.usermanagement.jaxb.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }

        /**
         * Declares no namespace URIs; both attributes are written in the empty namespace.
         */
        public void serializeURIs(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public Class getPrimaryInterface() {
            return (UmcUser.DynamicPropertyType.class);
        }

        /**
         * Same lazy pattern as the outer class but with its own static field, so the pair type's
         * grammar is built once and shared by all DynamicPropertyTypeImpl instances.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        // State machine that reads the "name" and "value" attributes of a DynamicProperty element.
        public class Unmarshaller
            extends com.epson.epsonnet.usermanagement.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * States used below run from 0 to 6. State 0 looks for name, 1 and 2 are inside the
             * name attribute, 3 looks for value, 4 and 5 are inside the value attribute, and 6
             * hands control back to the parent.
             */
            public Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
                super(context, "-------");
            }

            /**
             * Runs the main constructor and then overrides its state, so the handler can resume
             * partway through the attribute sequence.
             */
            protected Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context, int state) {
                this(context);
                this.state = state;
            }

            /**
             * The enclosing DynamicPropertyTypeImpl is the object whose _Name and _Value the
             * eatText methods fill.
             */
            public Object owner() {
                return (UmcUserImpl.DynamicPropertyTypeImpl.this);
            }

            /**
             * On an element event, first takes any pending name attribute and then any pending
             * value attribute straight from the context's attribute list. Once it reaches state 6,
             * it passes the same event back to the parent handler.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            // A missing name is allowed: both branches move to state 3, so the
                            // loop goes on to look for value.
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText2($value);
                                state = 3;
                                continue attLoop;
                            } else {
                                state = 3;
                                continue attLoop;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "value");
                            // The same rule applies to value; both branches reach 6, and the next
                            // pass of the loop reverts to the parent.
                            if (attIdx >= 0) {
                                final String $value_0 = context.eatAttribute(attIdx);
                                this.eatText1($value_0);
                                state = 6;
                                continue attLoop;
                            } else {
                                state = 6;
                                continue attLoop;
                            }
                        case  6 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    // Reached only from states that have no case here (1, 2, 4 and 5), i.e. while
                    // an attribute is still open; the base class decides what to do with the
                    // event.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    break;
                } while(true);
            }

            /**
             * eatText1 stores the value attribute and eatText2 the name attribute; the numbering
             * does not follow the order in which they are read.
             */
            private void eatText1(final String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _Value = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(final String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _Name = value;
                } catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Mirrors enterElement. The element's end also drains any pending name and value
             * before reverting, so an element that closes with those attributes unread still has
             * them stored when present.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText2($value);
                                state = 3;
                                continue attLoop;
                            } else {
                                state = 3;
                                continue attLoop;
                            }
                        case  3 :
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                final String $value_0 = context.eatAttribute(attIdx);
                                this.eatText1($value_0);
                                state = 6;
                                continue attLoop;
                            } else {
                                state = 6;
                                continue attLoop;
                            }
                        case  6 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                    break;
                } while(true);
            }

            /**
             * Event-driven path for the same attributes. A name attribute in state 0 moves to 1 to
             * await its text, and a value attribute in state 3 moves to 4. Any other attribute
             * skips ahead until state 6 gives the event to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            if (("name" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue attLoop;
                        case  3 :
                            if (("value" == ___local)&&("" == ___uri)) {
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue attLoop;
                        case  6 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
                } while(true);
            }

            /**
             * States 2 and 5 close the name and value attributes whose text has already been read,
             * moving on to 3 and 6. An attribute end in state 0 or 3 first drains pending
             * attributes from the context, as enterElement does.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText2($value);
                                state = 3;
                                continue attLoop;
                            } else {
                                state = 3;
                                continue attLoop;
                            }
                        case  2 :
                            // If a different attribute ends here, break sends the event to the
                            // base class instead of advancing.
                            if (("name" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                final String $value_0 = context.eatAttribute(attIdx);
                                this.eatText1($value_0);
                                state = 6;
                                continue attLoop;
                            } else {
                                state = 6;
                                continue attLoop;
                            }
                        case  5 :
                            if (("value" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        case  6 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
                } while(true);
            }

            /**
             * States 1 and 4 are the only ones that use the text argument itself, storing it as
             * the name or the value. States 0 and 3 still drain pending attributes first, and
             * state 6 forwards the text to the parent.
             */
            public void handleText(final String value)
                throws org.xml.sax.SAXException
            {
                try {
                    int attIdx;
                    attLoop:
                    do {
                        switch (state) {
                            case  0 :
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    final String $value = context.eatAttribute(attIdx);
                                    this.eatText2($value);
                                    state = 3;
                                    continue attLoop;
                                } else {
                                    state = 3;
                                    continue attLoop;
                                }
                            case  1 :
                                // Example: enterAttribute for name left the handler in state 1, so
                                // text color is stored as _Name, and state 2 then waits for
                                // leaveAttribute of name.
                                eatText2(value);
                                state = 2;
                                return ;
                            case  3 :
                                attIdx = context.getAttribute("", "value");
                                if (attIdx >= 0) {
                                    final String $value_0 = context.eatAttribute(attIdx);
                                    this.eatText1($value_0);
                                    state = 6;
                                    continue attLoop;
                                } else {
                                    state = 6;
                                    continue attLoop;
                                }
                            case  4 :
                                eatText1(value);
                                state = 5;
                                return ;
                            case  6 :
                                revertToParentFromText(value);
                                return ;
                        }
                        // States 2 and 5 have no case, and no super call follows the switch, so
                        // text arriving in them leaves the loop without effect.
                        break;
                    } while(true);
                } catch (RuntimeException e) {
                    // Runtime failures while handling text are reported through
                    // handleUnexpectedTextException, together with the text that caused them.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    // State machine over the user element's children; element names are compared by
    // identity because the parser supplies interned strings.
    public class Unmarshaller
        extends com.epson.epsonnet.usermanagement.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * States run from 0 to 33. States 0 to 2 handle the id attribute. Each child element then
         * takes three states (waiting for its start, reading its text, waiting for its end), from
         * username at 3 through description at 27. States 30 to 32 handle one DynamicProperty
         * entry, and 33 either starts another entry or returns to the parent.
         */
        public Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Lets a caller start the handler at a given state rather than the one the main
         * constructor leaves it in.
         */
        protected Unmarshaller(com.epson.epsonnet.usermanagement.jaxb.impl.runtime.UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * The fields that the eatText methods assign belong to this enclosing UmcUserImpl.
         */
        public Object owner() {
            return (UmcUserImpl.this);
        }

        /**
         * Given the next child's start tag, walks forward from the current state. Each optional
         * slot that doesn't match skips three states ahead and loops, so one event can pass
         * several slots before it matches or the handler reverts to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "id");
                        // The id attribute must be pending in the context. Without it the case
                        // breaks, and the event goes to the base class instead of moving on to the
                        // children.
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 3;
                            continue attLoop;
                        }
                        break;
                    case  3 :
                        // Trace for a user with id 7 and only a role child of 2: state 0 eats the
                        // id and moves to 3. Role then fails the username, nickname and password
                        // tests (3, 6, 9), matches at 12, and leaves the handler at 13 for its
                        // text.
                        if (("username" == ___local)&&("" == ___uri)) {
                            // The child's attributes are pushed on entry and popped again in
                            // leaveElement when the matching end tag arrives.
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue attLoop;
                    case  6 :
                        if (("nickname" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue attLoop;
                    case  9 :
                        if (("password" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue attLoop;
                    case  12 :
                        // Role is the one required child. A mismatch here breaks out to the base
                        // class instead of skipping ahead, so no later child is accepted before a
                        // role.
                        if (("role" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("designation" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue attLoop;
                    case  18 :
                        if (("code" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue attLoop;
                    case  21 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue attLoop;
                    case  24 :
                        if (("phone" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue attLoop;
                    case  27 :
                        if (("description" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue attLoop;
                    case  30 :
                        if (("DynamicProperty" == ___local)&&("" == ___uri)) {
                            // DynamicProperty is pushed with false, where the text children use
                            // true; its attributes are handled in state 31.
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue attLoop;
                    // State 31 follows a DynamicProperty start tag. If a name or value attribute
                    // is still pending, it is consumed and the same event is replayed to
                    // context.getCurrentHandler(), which need not be this handler.
                    case  31 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            } else {
                                // With no name or value pending, a DynamicPropertyTypeImpl handler
                                // is spawned and its object is appended to the list. 32 is the
                                // state passed to the spawn call, and nothing else in this class
                                // sets state 32.
                                _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromEnterElement((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname, __atts)));
                                return ;
                            }
                        }
                    case  33 :
                        // After one entry, another DynamicProperty start loops back to 31; any
                        // other element sends the event back to the parent.
                        if (("DynamicProperty" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while(true);
        }

        /**
         * Stores the id; this is the only eatText in this class fed from an attribute rather than
         * from element text.
         */
        private void eatText1(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Id = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the child opened in enterElement. A matching end in state 5, 8, 11, 14,
         * 17, 20, 23, 26, 29 or 32 pops the pushed attributes and moves to the next slot. The
         * slot-waiting states skip forward until 33 hands the end of the element to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "id");
                        // Same id handling as in enterElement: the attribute is drained from the
                        // context before the end tag is considered.
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 3;
                            continue attLoop;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue attLoop;
                    case  5 :
                        if (("username" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue attLoop;
                    case  8 :
                        if (("nickname" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue attLoop;
                    case  11 :
                        if (("password" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    // There is no case for 12, so an end tag arriving before any role element
                    // falls to the base class instead of skipping ahead.
                    case  14 :
                        if (("role" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    // Example: after the role's end tag the handler sits at 15, and the user's own
                    // end tag then steps through 18, 21, 24, 27, 30 and 33 before reverting.
                    case  15 :
                        state = 18;
                        continue attLoop;
                    case  17 :
                        if (("designation" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue attLoop;
                    case  20 :
                        if (("code" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue attLoop;
                    case  23 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue attLoop;
                    case  26 :
                        if (("phone" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue attLoop;
                    case  29 :
                        if (("description" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue attLoop;
                    case  31 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            } else {
                                // An empty DynamicProperty with neither name nor value still gets
                                // an entry. The end tag spawns the pair handler, whose state 0
                                // finds nothing and reaches 6, so the entry's fields stay null.
                                _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromLeaveElement((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname)));
                                return ;
                            }
                        }
                    // The state passed to the spawn calls. The DynamicProperty end tag pops its
                    // attributes and moves to 33, ready for another entry.
                    case  32 :
                        if (("DynamicProperty" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  33 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while(true);
        }

        /**
         * An id attribute event in state 0 moves to 1 to await its text. Slot-waiting states skip
         * ahead as in enterElement, and states without a case here go to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            attLoop:
            do {
                switch (state) {
                    case  0 :
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue attLoop;
                    case  6 :
                        state = 9;
                        continue attLoop;
                    case  9 :
                        state = 12;
                        continue attLoop;
                    case  15 :
                        state = 18;
                        continue attLoop;
                    case  18 :
                        state = 21;
                        continue attLoop;
                    case  21 :
                        state = 24;
                        continue attLoop;
                    case  24 :
                        state = 27;
                        continue attLoop;
                    case  27 :
                        state = 30;
                        continue attLoop;
                    case  30 :
                        state = 33;
                        continue attLoop;
                    case  31 :
                        // All three branches do the same thing: any attribute at the start of a
                        // DynamicProperty spawns the pair handler, appends its object, and passes
                        // the attribute event to the spawn call.
                        if (("name" == ___local)&&("" == ___uri)) {
                            _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromEnterAttribute((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname)));
                            return ;
                        } else {
                            if (("value" == ___local)&&("" == ___uri)) {
                                _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromEnterAttribute((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname)));
                                return ;
                            } else {
                                _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromEnterAttribute((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname)));
                                return ;
                            }
                        }
                    case  33 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while(true);
        }

        /**
         * Closes the id attribute at state 2. Otherwise it follows the same drain, skip and spawn
         * rules as leaveElement and enterElement, with the spawn fed by this attribute end.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            attLoop:
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            final String $value = context.eatAttribute(attIdx);
                            this.eatText1($value);
                            state = 3;
                            continue attLoop;
                        }
                        break;
                    case  2 :
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 6;
                        continue attLoop;
                    case  6 :
                        state = 9;
                        continue attLoop;
                    case  9 :
                        state = 12;
                        continue attLoop;
                    case  15 :
                        state = 18;
                        continue attLoop;
                    case  18 :
                        state = 21;
                        continue attLoop;
                    case  21 :
                        state = 24;
                        continue attLoop;
                    case  24 :
                        state = 27;
                        continue attLoop;
                    case  27 :
                        state = 30;
                        continue attLoop;
                    case  30 :
                        state = 33;
                        continue attLoop;
                    case  31 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            } else {
                                _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromLeaveAttribute((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, ___uri, ___local, ___qname)));
                                return ;
                            }
                        }
                    case  33 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while(true);
        }

        /**
         * Maps each text state to its setter: 1 id (eatText1), 4 username (eatText10), 7 nickname
         * (eatText8), 10 password (eatText5), 13 role (eatText6), 16 designation (eatText2), 19
         * code (eatText9), 22 email (eatText4), 25 phone (eatText7) and 28 description (eatText3).
         * Each then moves to the state that waits for the end tag.
         */
        public void handleText(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                attLoop:
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                this.eatText1($value);
                                state = 3;
                                continue attLoop;
                            } else {
                                // Text with no id pending leaves the loop at once; this method has
                                // no base-class fallback.
                                break attLoop;
                            }
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue attLoop;
                        case  4 :
                            eatText10(value);
                            state = 5;
                            return ;
                        case  6 :
                            state = 9;
                            continue attLoop;
                        case  7 :
                            eatText8(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue attLoop;
                        case  10 :
                            eatText5(value);
                            state = 11;
                            return ;
                        case  13 :
                            eatText6(value);
                            state = 14;
                            return ;
                        case  15 :
                            state = 18;
                            continue attLoop;
                        case  16 :
                            eatText2(value);
                            state = 17;
                            return ;
                        case  18 :
                            state = 21;
                            continue attLoop;
                        case  19 :
                            eatText9(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue attLoop;
                        case  22 :
                            eatText4(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue attLoop;
                        case  25 :
                            eatText7(value);
                            state = 26;
                            return ;
                        case  27 :
                            state = 30;
                            continue attLoop;
                        case  28 :
                            eatText3(value);
                            state = 29;
                            return ;
                        case  30 :
                            state = 33;
                            continue attLoop;
                        case  31 :
                            // Same rule as state 31 in enterElement, except that the pending
                            // attribute's consumption is followed by replaying the text to the
                            // current handler.
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                attIdx = context.getAttribute("", "value");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                } else {
                                    _getDynamicProperty().add(((UmcUserImpl.DynamicPropertyTypeImpl) spawnChildFromText((UmcUserImpl.DynamicPropertyTypeImpl.class), 32, value)));
                                    return ;
                                }
                            }
                        case  33 :
                            revertToParentFromText(value);
                            return ;
                    }
                    // States with no case here, such as 2, 12 or 32, end the loop, and the text
                    // has no effect.
                    break;
                } while(true);
            } catch (RuntimeException e) {
                // Runtime failures are reported together with the text that triggered them, as in
                // the pair handler.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * These setters store the text exactly as given, with no trimming; only eatText6 converts
         * its input.
         */
        private void eatText2(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Designation = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Description = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Email = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Password = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(final String value)
            throws org.xml.sax.SAXException
        {
            // Collapses whitespace before parsing, so a role text of " 42 " becomes 42. If parsing
            // fails, the error goes to handleParseConversionException and has_Role keeps its
            // previous value, because it is set only after a successful parse.
            try {
                _Role = ((int) javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
                has_Role = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText7(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Phone = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText8(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Nickname = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText9(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Code = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Setter for username, which is the first child read even though this setter is numbered
         * last.
         */
        private void eatText10(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Username = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
