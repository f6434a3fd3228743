/**
 * ここに定数と言う名のグローバル変数格納。
 * 
 */
public class NewModelConstant {

    // 変数
    public static final String strEnvEPSON = "EPSONNET_ROOT";
    public static final String patchVersion = "1.00100";

    // 場所系
    public static final String pdiniFile = "common\\PrintDirector.ini";
    /**
     * Like pdiniFile, this relative path has no leading separator and is appended straight to
     * EPSONNET_ROOT, so that variable must end with a backslash.
     */
    public static final String spprtInfoXMLPath = "EpsonNet Application Server\\Tomcat\\webapps\\epsonnet\\data\\system\\";

    public static final String spprtInfoXML = "SupportInfo.xml";
    public static final String spprtInfoXML_ja = "SupportInfo_ja.xml";

    // subInstaller系
    public static final String newModelFileName = "\\NewModel.ini";
    /**
     * Key read from both PrintDirector.ini and NewModel.ini; WritePDIniVersion also treats any
     * line containing this text as the version line.
     */
    public static final String verInfoini = "Version";
    /**
     * Marker searched for in the toolVersion text; everything after it is replaced by the new
     * version.
     */
    public static final String verInfoDisp = "Ver";
    /**
     * Key in PrintDirector.ini whose value Product selects exit 0 in the version check.
     */
    public static final String pdType = "Type";
    public static final String pdTypeProduct = "Product";
    public static final String pdTypeTrial = "Trial";

    // Version情報のxmlタグ
    public static final String verInfoElement_satart = "<toolVersion>";
    public static final String verInfoElement_end = "</toolVersion>";
    public static final String verInfo_base = "EpsonNet PrintDirector Ver 1.0E";
    public static final String verInfo_base_ja = "Offirio SynergyWare PrintDirector Ver 1.0";

    /**
     * DOM node name of text nodes, used to skip whitespace between elements.
     */
    public static final String strTrimVal = "#text";
    // タグ名(上記のpublic定数の方を使う)
    public static final String eleRoot = "tns:Support";
    public static final String eleInstDate = "installaltionDate";
    public static final String eleToolVer = "toolVersion";
    public static final String eleEpNetLnkURL = "epsonNetLinkURL";
    public static final String eleCpyRgtInfo = "copyRightInfo";
    public static final String eleEpFaqURL = "epsonFaqURL";
    public static final String eleDrvDLPage = "driverDownloadPage";
    public static final String eleEpNetHP = "epsonNetHomePage";
    public static final String eleAdmName = "adminName";
    public static final String eleEmail = "email";
    public static final String eleUserId = "userId";
    public static final String strResYES = "yes";
    public static final String strResNO = "no";
    public static final String strEncoding = "UTF-8";
    public static final String strZero = "0";

    // 正規表現パターン
    public static final String P_DIGIT = ".*[^0-9].*";
    /**
     * A string matches when it has any character outside a-z, so a single character fails to match
     * exactly when it is a lowercase letter; the next pattern works the same for A-Z.
     */
    public static final String P_S_ALPHA_DIGIT = ".*[^a-z].*";
    public static final String P_B_ALPHA_DIGIT = ".*[^A-Z].*";
}
