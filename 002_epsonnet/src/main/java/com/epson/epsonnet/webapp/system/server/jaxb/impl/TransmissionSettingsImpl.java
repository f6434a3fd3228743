/*
 * Represents the TransmissionSettings element, wrapping the settings held by
 * TransmissionSettingsTypeImpl in a start and end tag. The inner Unmarshaller reads SAX events as
 * a small state machine. State 0 awaits the opening tag, and state 1 hands everything inside it to
 * the super type's unmarshaller. State 2 awaits the closing tag, and state 3 returns control to
 * the parent handler. serializeBody writes the same element in the opposite direction, and
 * createRawValidator supplies a cached schema fragment for validation.
 */
package com.epson.epsonnet.webapp.system.server.jaxb.impl;

import com.epson.epsonnet.webapp.system.server.jaxb.TransmissionSettings;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.validator.SchemaDeserializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TransmissionSettingsImpl
    extends TransmissionSettingsTypeImpl
    implements TransmissionSettings, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Each handler fills the one enclosing TransmissionSettingsImpl as events arrive; the
     * protected constructor lets it begin in a state other than the default.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Gives the object being filled, which is the enclosing instance and not the handler
         * itself.
         */
        public Object owner()
        {
            return TransmissionSettingsImpl.this;
        }

        // Names arrive interned from the unmarshalling context, so identity comparison is used.
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state)
            {
            case 0:
                // Only the opening TransmissionSettings tag in its namespace is accepted here;
                // anything else breaks out to super.enterElement after the switch.
                if("TransmissionSettings" == ___local && "http://www.epsonnet.epson.com/webapp/system/server/jaxb" == ___uri)
                {
                    // Attributes are pushed here and popped at the matching closing tag in
                    // leaveElement, which keeps the context's attribute stack balanced.
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                break;

            case 1:
                // Every child, whether named or not, is delegated in the same way to the super
                // type's Unmarshaller, with 2 as the next state, so any check of the child's name
                // happens in that handler. For example, a sendMU child arrives here and is passed
                // on unchanged.
                if("emailTransmission" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("sendSMU" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("sendMU" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("sendToAddress" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }
                if("ccAddress" == ___local && "" == ___uri)
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                } else
                {
                    spawnHandlerFromEnterElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname, __atts);
                    return;
                }

            // Once the element is closed, any further event belongs to the parent handler.
            case 3:
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            // An end tag directly after the opening one, as in an empty element, still goes
            // through the type handler before this handler reaches state 2.
            case 1:
                spawnHandlerFromLeaveElement(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return;

            case 2:
                // This is the closing tag of this element: it drops the attributes pushed in
                // enterElement and moves to state 3.
                if("TransmissionSettings" == ___local && "http://www.epsonnet.epson.com/webapp/system/server/jaxb" == ___uri)
                {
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
            throws SAXException
        {
            switch(state)
            {
            // Attributes seen inside the element are handed to the type handler, because this
            // class reads none itself.
            case 1:
                spawnHandlerFromEnterAttribute(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return;

            case 3:
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 1:
                spawnHandlerFromLeaveAttribute(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, ___qname);
                return;

            case 3:
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try
            {
                // Text arriving in state 0 or state 2 matches no case and is dropped without
                // error.
                switch(state)
                {
                case 1:
                    spawnHandlerFromText(((TransmissionSettingsTypeImpl) TransmissionSettingsImpl.this).new Unmarshaller(context), 2, value);
                    break;

                case 3:
                    revertToParentFromText(value);
                    break;
                }
                return;
            }
            catch(RuntimeException e)
            {
                // A RuntimeException raised by the delegated or parent handlers is reported
                // through handleUnexpectedTextException instead of escaping this method.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Sets state after the public constructor runs, so that a handler can resume in the middle
         * of the element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----");
        }
    }


    public static final Class version;
    /**
     * Shared by all instances and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return TransmissionSettings.class;
    }

    /**
     * This namespace and local name must stay identical to the literals used in Unmarshaller and
     * serializeBody.
     */
    public String ____jaxb_ri____getNamespaceURI()
    {
        return "http://www.epsonnet.epson.com/webapp/system/server/jaxb";
    }

    public String ____jaxb_ri____getLocalName()
    {
        return "TransmissionSettings";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new TransmissionSettingsImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The order is fixed: start tag, namespace declarations, attributes, then content. The
        // super calls supply the settings, so this element adds only its own tags around them.
        context.startElement("http://www.epsonnet.epson.com/webapp/system/server/jaxb", "TransmissionSettings");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the super type's attributes inside this
     * element's start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Left empty for the same reason: the super type's namespace URIs are written from within
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return TransmissionSettings.class;
    }

    /**
     * Deserializes the schema fragment once, then wraps the cached grammar in a new
     * REDocumentDeclaration on every call.
     */
    public DocumentDeclaration createRawValidator()
    {
        if(schemaFragment == null)
            schemaFragment = SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    static 
    {
        version = JAXBVersion.class;
    }

    public TransmissionSettingsImpl()
    {
    }
}
