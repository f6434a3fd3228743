/*
 * Represents the EventHandler root element by reusing EventHandlerTypeImpl for the event content
 * and adding the element name, the wrapping serialization, a validator and an unmarshalling state
 * machine. Serializing opens the namespaced EventHandler element, lets the parent class write
 * namespace declarations, attributes and body, then closes the element. Unmarshalling runs through
 * the inner Unmarshaller. It consumes the start tag itself, hands what follows to a parent-class
 * Unmarshaller, and consumes the end tag once that child returns control in state 2.
 */
package com.epson.epsonnet.commoncore.jaxb.impl;

import com.epson.epsonnet.commoncore.jaxb.EventHandler;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.commoncore.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EventHandlerImpl extends EventHandlerTypeImpl implements EventHandler, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
    public static final Class version = JAXBVersion.class;
    /**
     * Shared by all instances and filled lazily by createRawValidator.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return EventHandler.class;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.epsonnet.epson.com/commoncore/jaxb";
    }

    public String ____jaxb_ri____getLocalName() {
        return "EventHandler";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new EventHandlerImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // The serializer needs this order: URIs, endNamespaceDecls, attributes, endAttributes,
        // body, endElement; the super calls supply the type's own parts while this class only adds
        // the wrapping element.
        context.startElement("http://www.epsonnet.epson.com/commoncore/jaxb", "EventHandler");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty so that a caller asking this object for attributes gets none on an enclosing element;
     * serializeBody calls the parent versions explicitly inside its own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return EventHandler.class;
    }

    public DocumentDeclaration createRawValidator() {
        // the schema fragment is deserialized once and shared
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine: 0 = before the root element, 1 = inside it, 2 = content handled, 3 = done
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return EventHandlerImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            switch (state) {
                case 0:
                    if (("EventHandler" == ___local)&&("http://www.epsonnet.epson.com/commoncore/jaxb" == ___uri)) {
                        // Keeps the root's attributes on the context stack while its content is
                        // parsed; they are popped when the matching end tag arrives in state 2.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    break;
                case 1:
                    if (("Event" == ___local)&&("" == ___uri)) {
                        // Any start tag in state 1, Event or not, is forwarded to a new
                        // EventHandlerTypeImpl Unmarshaller bound to this same object, so it fills
                        // the inherited fields; this handler resumes in state 2.
                        spawnHandlerFromEnterElement(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    spawnHandlerFromEnterElement(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return ;
                case 3:
                    // In state 3 the root is already closed, so the event belongs to the parent
                    // handler and is passed back to it.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
            }
            // Unmatched events, such as a foreign start tag in state 0 or any start tag in state
            // 2, fall through to the base class.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case 1:
                    // An end tag in state 1 is also routed through a child handler with state 2 to
                    // resume in, rather than closing the root directly.
                    spawnHandlerFromLeaveElement(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return;
                case 2:
                    if (("EventHandler" == ___local)&&("http://www.epsonnet.epson.com/commoncore/jaxb" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case 1:
                    // Attribute events on the root go to the parent-type handler the same way
                    // child elements do.
                    spawnHandlerFromEnterAttribute(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case 1:
                    spawnHandlerFromLeaveAttribute(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                    return ;
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
                throws SAXException {
            // A RuntimeException raised while spawning or reverting on text goes to
            // handleUnexpectedTextException; text in states 0 and 2 matches no case and is
            // dropped.
            try {
                switch (state) {
                    case 1:
                        spawnHandlerFromText(((EventHandlerTypeImpl) EventHandlerImpl.this).new Unmarshaller(context), 2, value);
                        break;
                    case 3:
                        revertToParentFromText(value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
