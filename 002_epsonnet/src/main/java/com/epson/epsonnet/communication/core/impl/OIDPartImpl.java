/*
 * Holds one OID part as four XML attributes (accessable, complex, dynamic and name) and converts
 * it between objects and XML through the JAXB runtime interfaces the class implements. The setters
 * and the nested Unmarshaller write the same fields, and the has_ flags record which booleans were
 * actually supplied, because a primitive false cannot tell unset from set. On output,
 * serializeAttributes always writes accessable, dynamic and name, but writes complex only when its
 * flag is set; every serialize step reports an error if accessable or dynamic was never set. On
 * input, the Unmarshaller walks a numbered state machine that takes the attributes in that fixed
 * order, with complex optional, and then hands control back to its parent handler.
 */
package com.epson.epsonnet.communication.core.impl;

public class OIDPartImpl implements com.epson.epsonnet.communication.core.OIDPart, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.communication.core.impl.runtime.UnmarshallableObject, com.epson.epsonnet.communication.core.impl.runtime.XMLSerializable, com.epson.epsonnet.communication.core.impl.runtime.ValidatableObject
{
    
    /**
     * Set by setAccessable or by a successfully parsed accessable attribute; while it stays false,
     * each serialize step reports accessable as missing.
     */
    protected  boolean has_Accessable;
    protected  boolean _Accessable;
    /**
     * Decides two things: whether isComplex returns the stored value or the default, and whether
     * serializeAttributes writes the complex attribute at all.
     */
    protected  boolean has_Complex;
    protected  boolean _Complex;
    /**
     * Checked by serializeBody, serializeAttributes and serializeURIs just like has_Accessable,
     * while isDynamic returns _Dynamic without consulting it.
     */
    protected  boolean has_Dynamic;
    protected  boolean _Dynamic;
    /**
     * Has no presence flag; serializeAttributes writes it as the name attribute on every call
     * without a check.
     */
    protected  java.lang.String _Name;
    public final static java.lang.Class version = (com.epson.epsonnet.communication.core.impl.JAXBVersion.class);
    
    /**
     * Shared by all instances; createRawValidator fills it on first use and reuses it on every
     * later call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.epson.epsonnet.communication.core.OIDPart.class);
    }
    
    public boolean isAccessable() {
        return _Accessable;
    }
    
    /**
     * Setting the flag, even with false, stops serialization from reporting accessable as missing.
     */
    public void setAccessable(boolean value) {
        _Accessable = value;
        has_Accessable = true;
    }
    
    /**
     * Returns the stored value only after setComplex or a parsed complex attribute; otherwise it
     * falls back to the default below.
     */
    public boolean isComplex() {
        if (has_Complex) {
            return _Complex;
        } else {
            // Parses the literal false, so an unset complex reads as false and has_Complex stays
            // unchanged.
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("false"));
        }
    }
    
    /**
     * After any call here, including setComplex(false), serializeAttributes writes complex="false"
     * or complex="true"; a fresh object never writes the attribute.
     */
    public void setComplex(boolean value) {
        _Complex = value;
        has_Complex = true;
    }
    
    public boolean isDynamic() {
        return _Dynamic;
    }
    
    public void setDynamic(boolean value) {
        _Dynamic = value;
        has_Dynamic = true;
    }
    
    public java.lang.String getName() {
        return _Name;
    }
    
    /**
     * Unlike the boolean setters, this records no presence flag.
     */
    public void setName(java.lang.String value) {
        _Name = value;
    }
    
    /**
     * The handler is an inner class bound to this instance, so everything it parses lands directly
     * in these fields.
     */
    public com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context) {
        return new OIDPartImpl.Unmarshaller(context);
    }
    
    /**
     * Writes no element content; the body step only repeats the required-attribute checks for
     * accessable and dynamic.
     */
    public void serializeBody(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (!has_Accessable) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Accessable"));
        }
        if (!has_Dynamic) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Dynamic"));
        }
    }
    
    public void serializeAttributes(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Errors are reported first, but writing still continues, so an unset accessable goes out
        // with the field's current value, which is false for a never-set boolean.
        if (!has_Accessable) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Accessable"));
        }
        if (!has_Dynamic) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Dynamic"));
        }
        // Attributes are written in the order the Unmarshaller reads them: accessable, optional
        // complex, dynamic, name.
        context.startAttribute("", "accessable");
        try {
            // A conversion failure goes to the runtime's print-conversion handler instead of
            // propagating from here, and endAttribute still runs, so start and end stay paired.
            context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Accessable), "Accessable");
        } catch (java.lang.Exception e) {
            com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Skipped entirely while unset, which makes complex the only attribute that can be left
        // out of the output.
        if (has_Complex) {
            context.startAttribute("", "complex");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Complex), "Complex");
            } catch (java.lang.Exception e) {
                com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "dynamic");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Dynamic), "Dynamic");
        } catch (java.lang.Exception e) {
            com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "name");
        try {
            // The name is passed as text with no boolean conversion; any exception is routed the
            // same way as for the booleans.
            context.text(_Name, "Name");
        } catch (java.lang.Exception e) {
            com.epson.epsonnet.communication.core.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }
    
    /**
     * Declares no namespace URIs; like serializeBody, it only repeats the required-attribute
     * checks.
     */
    public void serializeURIs(com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (!has_Accessable) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Accessable"));
        }
        if (!has_Dynamic) {
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Dynamic"));
        }
    }
    
    public java.lang.Class getPrimaryInterface() {
        return (com.epson.epsonnet.communication.core.OIDPart.class);
    }
    
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The schema is deserialized once and cached in the static field; later calls only wrap
        // the cached grammar in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    // Attribute-driven state machine: accessable, complex (optional), dynamic, name.
    public class Unmarshaller
        extends com.epson.epsonnet.communication.core.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {
        
        public Unmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------");
        }
        
        /**
         * Lets a caller resume the machine at a chosen state instead of the one the base
         * constructor leaves.
         */
        protected Unmarshaller(com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        public java.lang.Object owner() {
            // Gives the runtime the outer OIDPartImpl this handler is filling.
            return OIDPartImpl.this;
        }
        
        /**
         * Reached when a child element starts. Each state first tries to take its attribute from
         * the current attribute set through the context. Only when all four steps have reached
         * state 12 is the element event handed back to the parent.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            java.lang.String v;
            // The loop lets one call cascade through several states: continue re-runs the switch
            // at the new state, while break falls through to the base-class handler below.
            while (true) {
                switch (state) {
                    // Example: with accessable, dynamic and name present but no complex, one call
                    // moves through states 0, 3, 6, 9 and 12, and complex keeps its default.
                    case  0 :
                        attIdx = context.getAttribute("", "accessable");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break ;
                    // Complex is optional: whether it is found or not, the machine moves on to
                    // state 6.
                    case  3 :
                        attIdx = context.getAttribute("", "complex");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "dynamic");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 9;
                            continue;
                        }
                        // If a required attribute such as dynamic is absent, the state stays put
                        // and the event falls through to the base handler.
                        break ;
                    case  9 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        break ;
                    case  12 :
                        // All attributes are consumed, so the element belongs to the enclosing
                        // object and the event is replayed to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }
        
        /**
         * Each eatText method collapses whitespace before converting, so " true " parses as true.
         * The method here fills dynamic, eatText2 fills name, eatText3 fills accessable and
         * eatText4 fills complex.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Dynamic = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                // The flag is set only after parseBoolean returns. If the parse throws, dynamic
                // stays unmarked and is later reported as missing on serialization.
                has_Dynamic = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Name is stored after whitespace collapsing only, with no type conversion and no
                // presence flag.
                _Name = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Accessable = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_Accessable = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        private void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Complex = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                // Along with setComplex, this is the only place has_Complex is set, which is why a
                // parsed complex attribute reappears on serialization.
                has_Complex = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        /**
         * Mirrors enterElement: when the element ends, any of the four attributes not yet taken
         * are pulled from the context before state 12 returns control to the parent.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            java.lang.String v;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "accessable");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break ;
                    case  3 :
                        attIdx = context.getAttribute("", "complex");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "dynamic");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 9;
                            continue;
                        }
                        break ;
                    case  9 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        break ;
                    case  12 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }
        
        /**
         * Handles the path where each attribute is announced separately. A matching name moves the
         * machine into an inside state (1, 4, 7 or 10), and the value then arrives through
         * handleText.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("accessable" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break ;
                    case  3 :
                        if (("complex" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        // In state 3, any attribute other than complex means complex was omitted,
                        // so the machine jumps to 6 and retries the same attribute there. For
                        // example, a dynamic attribute goes 3, 6, then 7.
                        state = 6;
                        continue;
                    case  6 :
                        if (("dynamic" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break ;
                    case  9 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        break ;
                    case  12 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }
        
        /**
         * Closes an attribute whose value came through handleText. States 2, 5, 8 and 11 accept
         * only the matching name and advance to 3, 6, 9 or 12. The other cases repeat the context
         * lookup from enterElement.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            java.lang.String v;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "accessable");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue;
                        }
                        break ;
                    case  2 :
                        if (("accessable" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break ;
                    case  3 :
                        attIdx = context.getAttribute("", "complex");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("complex" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break ;
                    case  6 :
                        attIdx = context.getAttribute("", "dynamic");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 9;
                            continue;
                        }
                        break ;
                    case  8 :
                        if (("dynamic" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break ;
                    case  9 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 12;
                            continue;
                        }
                        break ;
                    case  11 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break ;
                    case  12 :
                        // This element's own attributes are complete, so the attribute event
                        // belongs to the parent.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }
        
        /**
         * In the inside states, stores the value and moves to the matching leave state. In the
         * waiting states, it tries the context lookup instead and returns if the attribute is
         * absent.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            java.lang.String v;
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            // Example: for accessable="true", enterAttribute moves 0 to 1, this
                            // text moves 1 to 2 and sets accessable true, and leaveAttribute moves
                            // 2 to 3.
                            eatText3(value);
                            state = 2;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "accessable");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 3;
                                continue;
                            }
                            // Unlike the element handlers, this path returns without passing the
                            // text to the base class when the attribute is missing.
                            return ;
                        case  4 :
                            eatText4(value);
                            state = 5;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "complex");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "dynamic");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 9;
                                continue;
                            }
                            return ;
                        case  10 :
                            eatText2(value);
                            state = 11;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 12;
                                continue;
                            }
                            return ;
                        case  12 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text arriving in any other state is also ignored.
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime exceptions raised while handling this text go to
                // handleUnexpectedTextException together with the text, instead of propagating
                // from here.
                handleUnexpectedTextException(value, e);
            }
        }
        
    }
    
}
