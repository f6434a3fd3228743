/*
 * Replaces the version entry in PrintDirector.ini under EPSONNET_ROOT with the Version value read
 * from NewModel.ini in the folder args[0]. The file is read whole as UTF-8, and every line holding
 * the Version text is replaced while all others are kept. The result is written back over the same
 * file, with exit 0 on success and 1 on any IOException.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * PrintDirectorのバージョンアップ用インストーラ。
 * 
 */
public class WritePDIniVersion {

    /**
     * Static holders for the paths, the readers and the rebuilt text, used only within main.
     */
    private static String epnetPath = null;
    private static String pdiniPath = null;
    private static String newModelIniPath = null;
    private static String newModelIniVersion = null;
    private static String line = null;
    private static FileInputStream fis = null;
    private static InputStreamReader ir = null;
    private static BufferedReader br = null;
    private static StringBuffer strBuf = null;

    /**
     * メインメソッド。
     * PrintDirector.iniのVersionをNewModel.iniのVersionに書き換える。
     * 
     * @param args
     *            args[0]はNewModel.iniのあるフォルダ
     */
    public static void main(String[] args) {

        try {
            Utility util = new Utility();

            // EPSONNET_ROOTのパスを取得する。
            epnetPath = System.getenv(NewModelConstant.strEnvEPSON);
            // PrintDirectorの共通インストールフォルダディレクトリを取得する。
            pdiniPath = epnetPath + NewModelConstant.pdiniFile;
            // 引数の分
            newModelIniPath = args[0] + NewModelConstant.newModelFileName;
            // newmodel.iniからversionの情報を取得する。
            newModelIniVersion = util.getIniProperties(newModelIniPath,
                    NewModelConstant.verInfoini);

            // 業務
            fis = new FileInputStream(pdiniPath);
            ir = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(ir);
            strBuf = new StringBuffer();

            /**
             * PrintDirector.iniのデータを順次読み込んで、Version情報のみをセットし、
             * PrintDirector.iniのデータを新しくする。
             * その後、PrintDirector.iniに上書きする。
             */
            // 一行ずつ読み込む。
            while ((line = br.readLine()) != null) {

                // 行にVersion部分があれば取得
                if (line.indexOf(NewModelConstant.verInfoini) != -1) {
                    // 取得したNewModel.iniのVersionの情報をセット
                    line = NewModelConstant.verInfoini + "="
                            + newModelIniVersion;
                }
                // Lines are rejoined with CRLF whatever their original ending; a line containing
                // Version anywhere, such as a key named OldVersion, becomes Version=<new value>,
                // and a null value becomes the text null.
                strBuf.append(line).append("\r\n");
            }
            br.close();
            ir.close();
            fis.close();

            // The readers are closed before the same path is reopened for writing, which truncates
            // it; the whole content is already held in strBuf.
            FileOutputStream fos = new FileOutputStream(pdiniPath);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");

            osw.write(strBuf.toString());
            osw.close();

            System.exit(0);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
