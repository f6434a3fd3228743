/*
 * Stamps the new version from NewModel.ini into the English and Japanese support-info XML files
 * under EPSONNET_ROOT, rewriting each file in place. main builds both paths and calls EditXML once
 * per file, turning any parse, read or write exception into exit code 1 and success into exit 0.
 * EditXML parses the existing file and builds a fresh document with the same root attributes. It
 * copies across only the listed child elements, appending a dated line to the installation-date
 * text and replacing the version after the Ver marker. The static fields are scratch values reset
 * on each use, so the two calls pass no result to each other through them.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * サポート情報のインストレーション日付とツールバージョン更新。
 * 
 */
public class EditSupportInfoXML {

    private static int verLen;
    private static StringBuffer strEleInstDate = null;
    private static String strEleToolVer = "";
    private static String strIniVersion = "";

    public static void main(String args[]) {

        // EPSONNET_ROOTのパスを取得する。
        String epnetPath = System.getenv(NewModelConstant.strEnvEPSON);

        // 現在のXMLの場所を指す
        String xmlPath = epnetPath + NewModelConstant.spprtInfoXMLPath + NewModelConstant.spprtInfoXML;
        String xmlPath_ja = epnetPath + NewModelConstant.spprtInfoXMLPath + NewModelConstant.spprtInfoXML_ja;
        // args[0] is the folder holding NewModel.ini; the file name constant starts with a
        // backslash, so the folder should be given without a trailing one.
        String newModelIniPath = args[0] + NewModelConstant.newModelFileName;

        try {
            EditSupportInfoXML editSupXML = new EditSupportInfoXML();
            editSupXML.EditXML(xmlPath, newModelIniPath);
            // The Japanese file is edited only after the English one succeeds; an exception in the
            // first call leaves the second file untouched.
            editSupXML.EditXML(xmlPath_ja, newModelIniPath);
            System.exit(0);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (SAXException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (TransformerException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private void EditXML(String xmlPath,
                         String newModelIniPath) throws IOException,
            ParserConfigurationException,
            SAXException,
            TransformerException {
        Utility util = new Utility();
        // NewModel.iniから新しいバージョンを取得
        strIniVersion = util.getIniProperties(newModelIniPath, NewModelConstant.verInfoini);

        DocumentBuilderFactory DBfac = DocumentBuilderFactory.newInstance();
        // 外部エンティティ・外部DTDを読み込まない
        DBfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
        DBfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DBfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = DBfac.newDocumentBuilder();
        // タグ情報取得用
        Document doc_r = builder.parse(new File(xmlPath));

        // 新しいxmlに情報を足すためのDocumentオブジェクト
        DOMImplementation domImpl = builder.getDOMImplementation();
        // The output document starts with an empty root named tns:Support; attributes and children
        // are added from the parsed file below.
        Document document = domImpl.createDocument("", NewModelConstant.eleRoot, null);

        // doc_r is fully parsed in memory, so overwriting xmlPath later does not disturb the nodes
        // still being read from it.
        Element root = doc_r.getDocumentElement();
        Element root_w = document.getDocumentElement();

        NamedNodeMap nodeMap = root.getAttributes();
        // Each attribute of the old root is copied by name and value onto the new root.
        for (int i = 0; i < nodeMap.getLength(); i++) {
            Node mapNode = nodeMap.item(i);
            if (mapNode.getNodeType() == Node.ATTRIBUTE_NODE) {
                Attr attr = (Attr) mapNode;
                root_w.setAttribute(attr.getName(), attr.getValue());
            }
        }
        NodeList list = root.getChildNodes();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        Node node;
        // The loop stops at the first null item, that is, after the last child; a root with no
        // children never enters it, and then the file is not rewritten.
        for (int iNode = 0; (node = list.item(iNode)) != null; iNode++) {
            Element element = null;
            // Whitespace between elements comes back as #text nodes, which are skipped so the
            // indenting transformer can lay out the output afresh.
            if (node.getNodeName().equals(NewModelConstant.strTrimVal) == false) {
                if (node.getNodeName().toString().equals(NewModelConstant.eleInstDate)) {
                    // The old text is kept and a new line made of the version, a space, a colon
                    // and today's date as yyyy/MM/dd is added, so the element gains one line per
                    // run.
                    strEleInstDate = new StringBuffer();
                    element = document.createElement(NewModelConstant.eleInstDate);
                    strEleInstDate.append(node.getTextContent())
                            .append("\n")
                            .append(strIniVersion)
                            .append(" :")
                            .append(sdf.format(date));
                    element.appendChild(document.createTextNode(strEleInstDate.toString()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleToolVer)) {
                    element = document.createElement(NewModelConstant.eleToolVer);
                    strEleToolVer = "";
                    verLen = 0;
                    // ex.EpsonNetPrintDirectorVer 1.0E 1.00000
                    // Verの辺りからindexオフセットしてerTxtにいらない部分を無視する
                    verLen = node.getTextContent().indexOf(NewModelConstant.verInfoDisp);
                    // Example: "Tool Ver 1.0E 1.00000" has Ver at index 5, so the cut ends at 8,
                    // keeping "Tool Ver", and the new text is "Tool Ver 1.00100" for version
                    // 1.00100.
                    strEleToolVer = node.getTextContent().substring(0, verLen + NewModelConstant.verInfoDisp.length());
                    element.appendChild(document.createTextNode(strEleToolVer + " " + strIniVersion));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleEpNetLnkURL)) {
                    // The remaining listed elements are copied with their text unchanged; any
                    // child whose name is not in this chain is dropped from the rewritten file.
                    element = document.createElement(NewModelConstant.eleEpNetLnkURL);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleCpyRgtInfo)) {
                    element = document.createElement(NewModelConstant.eleCpyRgtInfo);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleEpFaqURL)) {
                    element = document.createElement(NewModelConstant.eleEpFaqURL);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleDrvDLPage)) {
                    element = document.createElement(NewModelConstant.eleDrvDLPage);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleEpNetHP)) {
                    element = document.createElement(NewModelConstant.eleEpNetHP);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleAdmName)) {
                    element = document.createElement(NewModelConstant.eleAdmName);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleEmail)) {
                    element = document.createElement(NewModelConstant.eleEmail);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                } else if (node.getNodeName().toString().equals(NewModelConstant.eleUserId)) {
                    element = document.createElement(NewModelConstant.eleUserId);
                    element.appendChild(document.createTextNode(node.getTextContent()));
                }
                if (element != null) {
                    root_w.appendChild(element);
                }
            }

            // xmlフォーマットにするための処理
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, NewModelConstant.strResYES);
            transformer.setOutputProperty(OutputKeys.ENCODING, NewModelConstant.strEncoding);

            DOMSource source = new DOMSource(document);

            // 新しいxmlファイルに構築し出力(書き込み)
            File newXML = new File(xmlPath);
            // The output goes back to the same path that was read, replacing the original file.
            FileOutputStream os = new FileOutputStream(newXML);

            try {
                StreamResult result = new StreamResult(os);
                transformer.transform(source, result);
            } finally {
                // The stream is closed even if the transform throws, but the file may then be left
                // truncated or partly written.
                os.close();
            }
        }
    }
}
