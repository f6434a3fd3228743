/*
 * Maps an XML element holding a sequence of Image children to a Java object. It keeps a lazily
 * created list of Image entries, SAX-driven state machines that fill that list while
 * unmarshalling, and serializer callbacks that write the list back out. The outer Unmarshaller
 * adds one nested ImageImpl for each matching Image element. Each ImageImpl's own Unmarshaller
 * consumes the Image start tag, hands the content to the inherited ImageImpl unmarshaller, and
 * returns control to the parent after the end tag. Both classes build validators from a schema
 * fragment that is deserialized on first use and cached in a static field.
 */
package com.epson.epsonnet.webapp.common.jaxb.impl;

import com.epson.epsonnet.webapp.common.jaxb.ImagesType;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallableObject;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingContext;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.UnmarshallingEventHandler;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.ValidatableObject;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializable;
import com.epson.epsonnet.webapp.common.jaxb.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ImagesTypeImpl implements ImagesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getImage first runs, either from getImage or during unmarshalling, so the
     * three serialize methods treat null as an empty list.
     */
    protected ListImpl _Image;
    public final static Class version = (JAXBVersion.class);
    /**
     * Shared by all instances; built on the first createRawValidator call and reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((Class) ImagesType.class);
    }

    /**
     * Creates the backing list on first use, so repeated calls return the same instance and
     * entries added through getImage are kept and later serialized.
     */
    protected ListImpl _getImage() {
        if (_Image == null) {
            _Image = new ListImpl(new ArrayList());
        }
        return _Image;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing entries here changes what
     * serializeBody writes. Entries must be JAXBObject instances, because every serialize pass
     * casts each one.
     */
    public List getImage() {
        return this._getImage();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ImagesTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        // The size is read once and the loop stops when idx1 equals it, so a null list writes
        // nothing. With two images, idx1 goes 0, 1, 2 and then the loop stops.
        int len1 = ((_Image == null)? 0 :_Image.size());
        while (idx1 != len1) {
            // Each entry is written under the name Image. An entry that is not a JAXBObject fails
            // the cast with a ClassCastException.
            context.childAsBody(((JAXBObject) _Image.get(idx1++)), "Image");
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = ((_Image == null)? 0 :_Image.size());
        while (idx1 != len1) {
            // Runs the same walk as serializeBody, so each child contributes its attributes in
            // list order.
            context.childAsAttributes(((JAXBObject) _Image.get(idx1++)), "Image");
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = ((_Image == null)? 0 :_Image.size());
        while (idx1 != len1) {
            // Runs the same walk again, this time for namespace URIs.
            context.childAsURIs(((JAXBObject) _Image.get(idx1++)), "Image");
        }
    }

    public Class getPrimaryInterface() {
        return ((Class) ImagesType.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The fragment is deserialized once and cached, but each call still returns a new
        // REDocumentDeclaration that wraps it.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Element form of Image: it extends the content class ImageImpl and adds the Image tag itself,
     * so each list entry serializes and unmarshals as a complete element.
     */
    public static class ImageImpl
        extends com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl
        implements ImagesType.Image, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version = (JAXBVersion.class);
        /**
         * Separate from the outer class's schemaFragment, so each class caches its own grammar.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ((Class) ImagesType.Image.class);
        }

        /**
         * Together with ____jaxb_ri____getLocalName, reports the element name this object is
         * written as, which matches the name that serializeBody emits.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "Image";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ImagesTypeImpl.ImageImpl.Unmarshaller(context);
        }

        /**
         * Writes a whole Image element by placing the superclass's URI, attribute and body passes
         * between the serializer's start, end-namespace, end-attributes and end-element steps.
         * That order puts the superclass's declarations and attributes on the start tag and its
         * body inside the element.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "Image");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Empty because serializeBody already emits the superclass's attributes inside this
         * element's own start tag.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return ((Class) ImagesType.Image.class);
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * State machine for one Image element. State 0 expects the Image start tag, 1 means inside
         * the tag before any content, 2 means after the content handler has returned, and 3 means
         * done, where further events go back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Starts in the given state instead of the one set by the other constructor.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return(ImageImpl.this);
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case 0:
                        // Names are compared with ==, so a match needs the same String instances
                        // as these literals. The attributes are pushed here, and popAttributes in
                        // state 2 balances that push.
                        if (("Image" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);state = 1;
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case 1:
                        if (("modelName" == ___local)&&("" == ___uri)) {
                            // A child element with any of these names is handed to a new
                            // superclass Unmarshaller for this same object. When that handler
                            // finishes, this one continues in state 2.
                            spawnHandlerFromEnterElement((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("smallImageName" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("largeImageName" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterElement((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other child name is routed exactly like the three named ones.
                        spawnHandlerFromEnterElement((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1:
                        // An end tag that arrives while still in state 1, as for an empty Image,
                        // still passes through the content handler before the state moves to 2.
                        spawnHandlerFromLeaveElement((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname);
                        return ;
                    case 2:
                        // Only the matching Image end tag completes the element. The pop undoes
                        // the push from state 0, and state 3 makes later events return to the
                        // parent.
                        if (("Image" == ___local)&&("" == ___uri)) {
                            context.popAttributes();state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case 1:
                        // Attribute events in state 1 are also routed into the content handler,
                        // which then resumes this one in state 2.
                        spawnHandlerFromEnterAttribute((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case 1:
                        spawnHandlerFromLeaveAttribute((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, ___uri, ___local, ___qname);
                        return ;
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case 1:
                            // Text directly inside Image is likewise passed to the content
                            // handler.
                            spawnHandlerFromText((((AbstractUnmarshallingEventHandlerImpl)(((com.epson.epsonnet.webapp.common.jaxb.impl.ImageImpl) ImagesTypeImpl.ImageImpl.this).new Unmarshaller(context)))), 2, value);
                            return ;
                        case 3:
                            revertToParentFromText(value);
                            break;
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException raised while handling text is reported through the base
                    // class instead of propagating as is.
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * State machine for the list. States 0 and 1 both accept repeated Image elements, and any
     * other event moves to state 1 and goes back to the parent, which ends the list. A list with
     * no Image elements is accepted because state 0 falls through to state 1 by continue.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return(ImagesTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case 0:
                        if (("Image" == ___local)&&("" == ___uri)) {
                            // Each Image start tag spawns a new ImageImpl that unmarshals itself.
                            // The returned object is added at once, and this handler resumes in
                            // state 1 to accept the next sibling.
                            _getImage().add(((ImagesTypeImpl.ImageImpl) spawnChildFromEnterElement((ImagesTypeImpl.ImageImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // A non-Image element in state 0 means the list is empty. The loop then
                        // re-runs the switch in state 1, which hands the event to the parent.
                        state = 1;
                        continue;
                    case 1:
                        if (("Image" == ___local)&&("" == ___uri)) {
                            _getImage().add(((ImagesTypeImpl.ImageImpl) spawnChildFromEnterElement((ImagesTypeImpl.ImageImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // For example, with the events Image, Image, Other, two children are added
                        // and Other is handed back to the parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only when the state is neither 0 nor 1; the base class handles the
                // event.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case 1:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case 0:
                        // An end tag before any Image is accepted: the handler steps to state 1
                        // and gives the end tag back to the parent.
                        state = 1;
                        continue;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case 1:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case 0:
                        state = 1;
                        continue;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case 1:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case 0:
                        state = 1;
                        continue;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case 1:
                            // Text outside an Image element is not part of the list, so it goes to
                            // the parent.
                            revertToParentFromText(value);
                            return ;
                        case 0:
                            state = 1;
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
