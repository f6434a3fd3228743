/*
 * Helpers shared by the installer tools: reading one key from an ini file through
 * java.util.Properties, splitting a string at a delimiter, and deciding whether one version string
 * is at least as new as another. verStringCheck walks both strings one character at a time. Where
 * the first difference is between two letters, chkNormalityCompare or chklAbnormalityCompare
 * decides by letter case, and when one string is a prefix of the other, trailing zeros count as
 * equal. The class holds no state, so instances are interchangeable.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

/**
 * ユーティリティクラス
 * 
 * 
 */
public final class Utility implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 数値チェック用 */
    private static final String P_NOT_DIGIT = ".*[^0-9].*";

    /**
     * stringをデリミタで分割する。
     * 
     * @param value
     *            分割したい文字列
     * @param delim
     *            分割文字列
     * @return 分割後の文字列配列
     */
    public String[] splitString2ByteOver(String value, String delim) {
        if (value == null || delim == null) {
            throw new NullPointerException();
        }

        String rightString = "";
        rightString = value;
        Vector<String> values = new Vector<String>();

        // Each pass cuts off the text before the next delimiter; the last piece is added even when
        // empty, so "1." gives ["1",""] and a string without the delimiter gives one element.
        for (;;) {
            int index = rightString.indexOf(delim);
            if (index > -1) {
                String leftString = rightString.substring(0, index);
                values.add(leftString);
                rightString = rightString.substring(index + delim.length());
            } else {
                values.add(rightString);
                break;
            }
        }
        String[] returnValue = new String[values.size()];
        values.copyInto(returnValue);
        return returnValue;
    }

    /**
     * 英数字トランスのバージョン比較
     * 
     * @param strPdVer
     *            比較されるバージョン(大元のバージョン)
     * @param strNmVer
     *            比較元のバージョン(インストーラから読み込むiniのデータ)
     * @return boolean(strNmVer>strPdVer・・・true strNmVer<strPdVer・・・false,strNmVer=strPdVer・・・true)
     */
    public boolean verStringCheck(String strPdVer,
                                  String strNmVer) {

        boolean chkFlg = true;
        boolean eqFlg = true;
        boolean blBigCompVer = true;
        int iLen = 0;
        int iMaxLen = 0;
        String strCompVer;

        // The shorter length bounds the character loop; strCompVer keeps the longer string for the
        // tail check, and blBigCompVer is true only when strNmVer is strictly longer.
        if (strPdVer.length() >= strNmVer.length()) {
            iLen = strNmVer.length();
            iMaxLen = strPdVer.length();
            strCompVer = strPdVer;
            blBigCompVer = false;
        } else {
            iLen = strPdVer.length();
            iMaxLen = strNmVer.length();
            strCompVer = strNmVer;
        }

        // 内部チェック用
        int iCompareRes = 0;

        for (int i = 0; i < iLen; i++) {
            // Characters compare by UTF-16 code, so digits sort before uppercase letters and
            // uppercase before lowercase.
            iCompareRes = strNmVer.substring(i, i + 1)
                    .compareTo(strPdVer.substring(i, i + 1));

            /** NewModel.iniが大きかったら */
            if (iCompareRes > 0) {
                eqFlg = false;
                // The first larger character in strNmVer decides; for digits, or a digit against a
                // letter, the result stays true, e.g. "00100" against "00200" gives true at index
                // 2.
                chkFlg = chkNormalityCompare(
                        strPdVer.substring(i, i + 1),
                        strNmVer.substring(i, i + 1),
                        chkFlg);
                break;
            }
            /** 同じとき */
            else if (iCompareRes == 0) {
                continue;
            }
            /** NewModel小さい時 */
            else if (iCompareRes < 0) {
                chkFlg = false;
                // A smaller character starts as false, but two non-digits of different case turn
                // it true, e.g. "a" in strPdVer against "B" in strNmVer.
                chkFlg = chklAbnormalityCompare(
                        strPdVer.substring(i, i + 1),
                        strNmVer.substring(i, i + 1),
                        chkFlg);
                eqFlg = false;
                break;
            }
        }

        // 等号があり、異常・正常を含む場合、byte数が大きい方を間違いにする。
        if (chkFlg && eqFlg && iLen != iMaxLen) {

            chkFlg = true;

            // Reached only when the shorter string is a prefix of the longer; any non-zero
            // character in the longer one's tail clears chkFlg.
            for (int i = iLen; i < iMaxLen; i++) {

                if ((strCompVer.substring(i, i + 1).compareTo("0") != 0)) {
                    chkFlg = false;
                }
            }

            // Example: strPdVer "001" and strNmVer "0011" leave a tail of "1", giving true since
            // the patch is longer; swapped, the result is false, and "0010" against "001" gives
            // true as the tail is all zeros.
            if (iCompareRes == 0) {
                if (chkFlg) {
                    // 残りが全て0なので同じバージョン
                    chkFlg = true;
                } else if (blBigCompVer) {
                    /** パッチのほうが大きいので、バージョンが新しい */
                    chkFlg = true;
                } else {
                    /** パッチのほうが小さいので、バージョンが古い */
                    chkFlg = false;
                }
            }

        }

        return chkFlg;
    }

    /**
     * iniファイルから map型でProperties情報を取得
     * 
     * @param filepath
     *            .iniファイルのフルパス
     * @return プロパティ値
     * @throws IOException
     *             ファイルがない
     */
    public String getIniProperties(String filepath,
                                   String propVal)
            throws IOException {

        // Properties.load reads ISO 8859-1 key=value lines with no notion of sections, so a key is
        // found wherever it appears and its last occurrence wins; an absent key returns null.
        Properties p = new Properties();
        FileInputStream fis = new FileInputStream(filepath);
        try {
            p.load(fis);
        } finally {
            fis.close();
        }

        return p.getProperty(propVal);
    }

    /**
     * 英字の大文字小文字を判断し、chkFlgにboolean値を返す。
     * 
     * @param valueA
     * @param valueB
     * @param chkFlg
     * @return 判定結果
     */
    public static boolean chkNormalityCompare(String valueA,
                                              String valueB,
                                              boolean chkFlg) {

        // The case test applies only when both characters are non-digits; otherwise chkFlg is
        // returned as passed in.
        if (valueA.matches(P_NOT_DIGIT) && valueB.matches(P_NOT_DIGIT)) {
            if (!valueA.matches(NewModelConstant.P_S_ALPHA_DIGIT)
                    && !valueB.matches(NewModelConstant.P_S_ALPHA_DIGIT)) {
                chkFlg = true;
            } else if (!valueA.matches(NewModelConstant.P_B_ALPHA_DIGIT)
                    && !valueB.matches(NewModelConstant.P_B_ALPHA_DIGIT)) {
                chkFlg = true;
            } else {
                chkFlg = false;
            }
        }
        return chkFlg;
    }

    /**
     * 英字の大文字小文字を判断し、chkFlgにboolean値を返す。(異常なとき用)
     * 
     * @param valueA
     * @param valueB
     * @param chkFlg
     * @return 判定結果
     */
    public static boolean chklAbnormalityCompare(String valueA,
                                                 String valueB,
                                                 boolean chkFlg) {

        if (valueA.matches(P_NOT_DIGIT) && valueB.matches(P_NOT_DIGIT)) {
            if (!valueA.matches(NewModelConstant.P_S_ALPHA_DIGIT)
                    && !valueB.matches(NewModelConstant.P_S_ALPHA_DIGIT)) {
                chkFlg = false;
            } else if (!valueA.matches(NewModelConstant.P_B_ALPHA_DIGIT)
                    && !valueB.matches(NewModelConstant.P_B_ALPHA_DIGIT)) {
                chkFlg = false;
            } else {
                chkFlg = true;
            }
        }
        return chkFlg;
    }

    /**
     * 数値(0~9)であるか判断する。
     * 
     * @param str
     * @return true=数値ではない。false=数値
     */
    public boolean existNotDigit(String str) {
        // True when any character is outside 0-9; an empty string gives false.
        return str.matches(P_NOT_DIGIT);
    }

}
