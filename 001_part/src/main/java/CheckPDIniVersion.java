/*
 * Compares the version in PrintDirector.ini under EPSONNET_ROOT with the version in NewModel.ini
 * in the folder given as args[0], and reports the outcome only through the process exit code. Each
 * value is split at the dot into a main and a sub part. Main parts are compared as integers, and
 * when they are equal the sub parts go to Utility.verStringCheck. Exit 0 means NewModel.ini is
 * newer or equal and Type is Product. Exit 1 means newer or equal with any other Type, 2 means
 * NewModel.ini is older or an ini file could not be read, and 3 means a version string was
 * malformed.
 */
import java.io.IOException;

/**
 * 現在のバージョンとネーティブサイレントから渡されたバージョンのチェックで利用。
 * 
 */
public class CheckPDIniVersion {

    private static String epnetPath = null;
    private static String pdiniPath = null;
    private static String nminiPath = null;
    private static String pdIniVersion = null;
    private static String NmIniVersion = null;
    private static String pdType = null;

    public static void main(String[] args) throws ItemException{
        try {
            Utility utli = new Utility();

            // EPSONNET_ROOTのパスを取得する。
            epnetPath = System.getenv(NewModelConstant.strEnvEPSON);
            // PrintDirectorの共通インストールフォルダディレクトリを取得する。
            pdiniPath = epnetPath + NewModelConstant.pdiniFile;
            // 引数の分
            nminiPath = args[0] + NewModelConstant.newModelFileName;
            // PrintDirector.iniからVersion情報を取得する。
            pdIniVersion = utli.getIniProperties(pdiniPath,
                    NewModelConstant.verInfoini);
            // NewModel.iniからVersion情報を取得する。
            NmIniVersion = utli.getIniProperties(nminiPath,
                    NewModelConstant.verInfoini);
            // PrintDirector.iniからPdTypeを取得する。
            pdType = utli.getIniProperties(pdiniPath, NewModelConstant.pdType);
            // Versionを分離させる
            // PrintDirector.iniから取得したもの
            String[] pdIniVer = utli.splitString2ByteOver(pdIniVersion, ".");
            // NewModel.iniから取得したもの
            String[] patchVer = utli.splitString2ByteOver(NmIniVersion, ".");
            boolean chkflg = false;

            // メイン>サブ共に空or数値でないなら、異常終了の種類を変更する
            // PrintDirector.iniから取得したものの
            if (pdIniVer.length != 2) {
                ItemException e = new ItemException();
                throw e;
            }
            if (pdIniVer[0].equals("") || pdIniVer[1].equals("")) {
                ItemException e = new ItemException();
                throw e;
            }
            // Only the main part must be all digits; the sub part may hold letters, which
            // verStringCheck compares one character at a time.
            if (utli.existNotDigit(pdIniVer[0])) {
                ItemException e = new ItemException();
                throw e;
            }

            // NewModel.iniから取得したものの
            if (patchVer.length != 2) {
                ItemException e = new ItemException();
                throw e;
            }
            if (patchVer[0].equals("") || patchVer[1].equals("")) {
                ItemException e = new ItemException();
                throw e;
            }
            if (utli.existNotDigit(patchVer[0])) {
                ItemException e = new ItemException();
                throw e;
            }

            // Versionのチェック
            if (Integer.valueOf(pdIniVer[0]).intValue() == Integer.valueOf(patchVer[0]).intValue()) {
                // メインVersionが同じ場合、サブVersionだけ分けて比較する。
                for (int i = 1; i < pdIniVer.length; i++) {
                    if (patchVer.length >= i) {
                        // Example: "00100" against "00200" gives true, so control falls through to
                        // the Type check below.
                        chkflg = utli.verStringCheck(pdIniVer[1], patchVer[1]);
                        // バージョンチェックの結果、パッチが古い場合、終了。
                        if (!chkflg) {
                            // PrintDirector>NewModel.ini
                            System.exit(2);
                        }

                        break;
                    }
                }

            } else if (Integer.valueOf(pdIniVer[0]).intValue() > Integer.valueOf(patchVer[0]).intValue()) {
                // NewModel.ini<PrintDirector.ini…スキップ
                System.exit(2);
            } else { // NewModel.ini>PrintDirector.iniのとき
                if (pdType.equals("Product")) { // pdtypeがProductのとき
                    System.exit(0);
                } else {
                    System.exit(1);
                }
            }

            // バージョンチェックで問題がなかったら
            // PDtypeチェック
            if (pdType.equals("Product")) { // pdtypeがProductのとき
                System.exit(0);
            } else {
                System.exit(1);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            System.exit(2);
        } catch (ItemException e) {
            // Every format check above throws ItemException, which maps to exit 3, kept apart from
            // the read failure's exit 2.
            System.exit(3);
        }
    }
}
