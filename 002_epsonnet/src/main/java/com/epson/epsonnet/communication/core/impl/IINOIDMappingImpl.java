/*
 * Maps the IINOIDMapping element in the core namespace onto the content that IINOIDMappingTypeImpl
 * already handles. On output, serializeBody wraps the parent type's namespace declarations,
 * attributes and body inside that element's start and end tags. On input, the inner Unmarshaller
 * runs a small state machine. State 0 accepts the opening tag. State 1 passes a complexCategory,
 * category or OID child to the parent type's unmarshaller and resumes at state 2. State 2 accepts
 * the closing tag, and state 3 hands every later event back to the parent handler.
 * createRawValidator builds a validator from a schema fragment that is cached in a static field
 * shared by all instances.
 */
package com.epson.epsonnet.communication.core.impl;

import com.epson.epsonnet.communication.core.IINOIDMapping;
import com.epson.epsonnet.communication.core.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.communication.core.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.communication.core.impl.runtime.ValidatableObject;
import com.epson.epsonnet.communication.core.impl.runtime.XMLSerializable;
import com.epson.epsonnet.communication.core.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IINOIDMappingImpl extends IINOIDMappingTypeImpl implements IINOIDMapping , RIElement, JAXBObject,  UnmarshallableObject, XMLSerializable, ValidatableObject {

	/**
	 * Points at JAXBVersion, which holds the version string.
	 */
	public static final Class version = JAXBVersion.class;

    private static final Class PRIMARY_INTERFACE_CLASS() { return IINOIDMapping.class; }

    /**
     * These are the same namespace and local name that the Unmarshaller matches when it accepts
     * the opening tag in state 0 and the closing tag in state 2.
     */
    public String ____jaxb_ri____getNamespaceURI() { return "http://www.epson.com/epsonnet/communication/core"; }
    public String ____jaxb_ri____getLocalName() { return "IINOIDMapping"; }

    public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context ) {
        return new IINOIDMappingImpl.Unmarshaller(context);
    }

    /**
     * The steps run in a fixed order. The parent type's URIs are declared before
     * endNamespaceDecls, and its attributes are written before endAttributes. Only then does the
     * body write the child content inside the element.
     */
    public void serializeBody(XMLSerializer context) throws SAXException {
            context.startElement("http://www.epson.com/epsonnet/communication/core","IINOIDMapping");
            super.serializeURIs(context);
            context.endNamespaceDecls();
        	super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody( context );
            context.endElement();
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
    	// no attributes in the body
    }

    public void serializeURIs(XMLSerializer context) throws SAXException {
    	// this class has no additional URI declarations other than those of its ancestors.
    }

    public Class getPrimaryInterface() {
        // the same object implements IINOIDMapping as well as IINOIDMappingType,
        // but JAXB users only care about the former one.
        return IINOIDMapping.class;
    }

 // the Validatable Object portion 

    private static Grammar schemaFragment;

    /**
     * The fragment is deserialized on the first call only. Later calls, on any instance, reuse the
     * static Grammar and wrap it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if( schemaFragment==null )
            schemaFragment = SchemaDeserializer.deserialize(
                "" );
        return new REDocumentDeclaration(schemaFragment);
    }


    /**
     * Keeps its position in the state field. Any event that the current state does not match falls
     * through to the base class handler.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context,"----");
        }

        /**
         * Lets a caller start this handler at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return IINOIDMappingImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            switch(state) {
            case 0:
                if (("IINOIDMapping" == ___local)&&("http://www.epson.com/epsonnet/communication/core" == ___uri)) {
                    // Keeps the element's attributes available to the content handler. They are
                    // popped again when the closing tag is accepted in state 2.
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                break;
            case 1:
                if (("complexCategory" == ___local)&&("" == ___uri)) {
                    // Each of the three child names starts the same parent-type handler. When that
                    // handler returns, this one continues in state 2. Any other child name falls
                    // through to super.enterElement.
                    spawnHandlerFromEnterElement(((IINOIDMappingTypeImpl) IINOIDMappingImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if (("category" == ___local)&&("" == ___uri)) {
                    spawnHandlerFromEnterElement(((IINOIDMappingTypeImpl) IINOIDMappingImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if (("OID" == ___local)&&("" == ___uri)) {
                    spawnHandlerFromEnterElement(((IINOIDMappingTypeImpl) IINOIDMappingImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                break;
            case  3 :
                // Once the element is complete, this handler is done. The event goes back to the
                // parent, and the same happens in leaveElement, enterAttribute, leaveAttribute and
                // handleText.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;
            default:
                break;
            }
            super.enterElement( ___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch(state) {
            case 2:
                // Accepts only the matching closing tag. It pops the attributes pushed in state 0
                // and moves to state 3.
                if (("IINOIDMapping" == ___local)&&("http://www.epson.com/epsonnet/communication/core" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;
            case  3 :
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            default:
                break;
            }
            super.leaveElement( ___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch(state) {
            case  3 :
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            default:
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch(state) {
            case  3 :
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;
            default:
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
                throws SAXException {
            // Text in any state other than 3 is dropped without error. A RuntimeException raised
            // while reverting is passed to handleUnexpectedTextException with the text.
            try {
                switch(state) {
                case  3 :
                    revertToParentFromText(value);
                    return;
                default:
                    return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

}
