/*
 * Binds the wm element in its namespace to the content handling inherited from WmTypeImpl: both
 * reading and writing wrap the inherited type-level logic in the element's own start and end tags.
 * On write, serializeBody opens the tag, lets the superclass emit namespace declarations,
 * attributes and content in that order, and closes it. On read, the inner Unmarshaller is a
 * four-state machine that matches the opening wm tag, hands everything inside it to a WmTypeImpl
 * handler, matches the closing tag, and then returns control to its parent handler. A grammar for
 * validation is built on first request and kept in a static field shared by all instances.
 */
package com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl;

import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;

/**
 * Implementation of <CODE>wm</CODE> element.
 * 
 */ 
public class WmImpl extends com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl implements com.epson.epsonnet.dbtools.migration.devicemap.jaxb.Wm, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /** schema derived, fail-fast validation code. */
    private static Grammar schemaFragment;
    
    /** The version of the JAXB Reference Implementation used to generate this class. */
    public final static Class version = com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.JAXBVersion.class;

    /**
     * Returns the primary interface implemented by this class.
     * 
     * @return
     *      Returns the <CODE>Class</CODE> object.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        // Wm is reported rather than WmType, so callers asking for the primary interface see the
        // element form, not the plain type.
        return com.epson.epsonnet.dbtools.migration.devicemap.jaxb.Wm.class;
    }

    /**
     * Returns the namespace this element belongs to.
     * 
     * @return
     *      Returns the namespace string.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        // Together with the local name below this gives the element's qualified name; the
        // Unmarshaller matches the same namespace string when it reads the opening and closing
        // tags.
        return "http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb";
    }

    /**
     * Returns the local name of this element.
     * 
     * @return
     *      Returns the local name.
     */
    public String ____jaxb_ri____getLocalName() {
        return "wm";
    }

    /**
     * Create an instance of the unmarshaller.
     * 
     * @param context
     *      Reference to the unmarshalling context.
     * @return
     *      Reference to an unmarshaller.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Serializes the body of this element.
     * 
     * @param context
     *      Reference to the serialization context.
     * @throws org.xml.sax.SAXException
     *      Passthrough exception from the serialization context.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException {
        // The calls follow the serializer's order: all namespace declarations come before
        // endNamespaceDecls, attributes before endAttributes, and only then child content, so
        // swapping any two steps would put output in the wrong part of the tag.
        context.startElement("http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb", "wm");
        // The super versions are called on purpose: this class overrides serializeURIs and
        // serializeAttributes to do nothing, so the unqualified calls would drop the type's
        // namespaces and attributes.
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Serializes attributes on this element.
     * 
     * @param context
     *      Reference to the serialization context.
     * @throws org.xml.sax.SAXException
     *      Passthrough exception from the serialization context.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException {
    }

    /**
     * Serializes namespace URI declarations.
     * 
     * @param context
     *      Reference to the serialization context.
     * @throws org.xml.sax.SAXException
     *      Passthrough exception from the serialization context.
     */
    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException {
    }

    /**
     * Returns the primary interface implemented by this class.
     * 
     * @return
     *      Returns the <CODE>Class</CODE> object.
     */
    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /** Return validator object */
    public DocumentDeclaration createRawValidator() {
        // The grammar is built only while the static field is still null; after that every
        // instance reuses the same object.
        if( schemaFragment == null )
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                                    "" );
        // Each call wraps the shared grammar in a new REDocumentDeclaration.
        return new REDocumentDeclaration( schemaFragment );
    }

    /**
     * State-machine handler that unmarshals this element.
     * 
     */
    public class Unmarshaller
        extends com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler begin part-way through the state machine: this(context) runs the normal
         * setup first, then the state is overwritten, e.g. with 2 to wait only for the closing wm
         * tag.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // The object being filled is the enclosing WmImpl, which is also the instance whose
            // WmTypeImpl handlers are spawned below, so content lands in this same object.
            return com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmImpl.this;
        }

        public void enterElement(
            String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // States: 0 waits for the opening wm tag, 1 is just inside it, 2 waits for the closing
            // tag, 3 is past the element.
            switch (state) {
                case  0 :
                    // Names are compared with ==, so a match needs the parser to supply the same
                    // String instances as these literals, as interned names do.
                    if (("wm" == ___local)&&("http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb" == ___uri)) {
                        // Attributes pushed here are popped when the closing tag is matched in
                        // state 2, which keeps the context's push and pop calls balanced.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    break;
                case  3 :
                    // Once the element is complete, any further start tag belongs to an enclosing
                    // element, so the event is passed back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case  1 :
                    // Both branches spawn the same WmTypeImpl handler, so any child element,
                    // iconPosition or otherwise, is read by the type-level logic, and control
                    // returns here in state 2.
                    if (("iconPosition" == ___local)&&("" == ___uri)) {
                        spawnHandlerFromEnterElement((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return;
                    }
                    spawnHandlerFromEnterElement((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                    return;
            }
            // Events not matched above, such as a different start tag in state 0, fall through to
            // the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  2 :
                    // Only the matching closing wm tag completes the element and moves to state 3.
                    if (("wm" == ___local)&&("http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                case  1 :
                    // An end tag in state 1 means no child content was read, as with an empty wm
                    // element; the type-level handler is still spawned with the event before
                    // control returns at state 2.
                    spawnHandlerFromLeaveElement((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    // In state 1 attribute events also go to a WmTypeImpl handler, returning at
                    // state 2, just as child elements do.
                    spawnHandlerFromEnterAttribute((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            switch (state) {
                case  1 :
                    spawnHandlerFromLeaveAttribute((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return;
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            // Text in states 0 and 2 matches no case and is dropped, because unlike the other
            // event methods this one has no fall-through call to the base class.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                    case  1 :
                        spawnHandlerFromText((((com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl)WmImpl.this).new Unmarshaller(context)), 2, value);
                        return;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while text is handled, including from a spawned
                // handler, is passed to handleUnexpectedTextException together with the text that
                // caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
