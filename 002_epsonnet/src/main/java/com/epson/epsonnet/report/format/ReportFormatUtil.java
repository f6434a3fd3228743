/*
 * Static lookups that map small integer codes from layout settings to the integer constants the
 * format classes store: element alignment, rectangle border bits and font style. Each one maps
 * unknown codes to a fixed fallback instead of throwing.
 */
package com.epson.epsonnet.report.format;

public class ReportFormatUtil {

    /**
     * ParagraphElementクラスの引数の値を、配置の定数値に変換する。
     * 
     * @param  value 引数の値.
     * @return：配置の定数値（未定義の値は-1）
     */
    public static int setElementAlign(int value){
        // Codes 1 to 3 become 0 to 2 and codes 4 to 6 map to themselves, so no code yields 3. Any
        // other code gives -1, for example 2 gives 1 and 9 gives -1.
        int align = 0;
        switch(value){
            case 1:
                align = 0;
                break;
            case 2:
                align = 1;
                break;
            case 3:
                align = 2;
                break;
            case 4:
                align = 4;
                break;
            case 5:
                align = 5;
                break;
            case 6:
                align = 6;
                break;
            default:
                align = -1;
                break;
        }
        return align;
    }

    /**
     * Rectangleクラスの引数の値を、枠線のビット値に変換する。
     * 
     * @param  value 引数の値.
     * @return：枠線のビット値（未定義の値は-1）
     */
    public static int setRectangleAlign(int value){
        // Codes 0 to 4 pass through, while 5 gives 8, 6 gives 12 (4 plus 8) and 7 gives 15 (1, 2,
        // 4 and 8 combined). Any other code gives -1, which DocumentFormat stores unchanged as its
        // border.
        int align = 0;
        switch(value){
            case 0:
                align = 0;
                break;
            case 1:
                align = 1;
                break;
            case 2:
                align = 2;
                break;
            case 3:
                align = 3;
                break;
            case 4:
                align = 4;
                break;
            case 5:
                align = 8;
                break;
            case 6:
                align = 12;
                break;
            case 7:
                align = 15;
                break;
            default:
                align = -1;
                break;
        }
        return align;
    }

    /**
     * Fontクラスの引数の値を、フォントスタイルの定数値に変換する。
     * 
     * @param  style 引数の値.
     * @return：フォントスタイル（未定義の値は0）
     */
    public static int setFontStyle(int style){

        // Codes 0, 1 and 2 pass through as java.awt.Font's plain, bold and italic. Every other
        // code, including 3, falls back to plain, so bold-italic cannot be selected.
        int encoding = 0;
        switch(style){
            case 0:
                encoding = 0;
                break;
            case 1:
                encoding = 1;
                break;
            case 2:
                encoding = 2;
                break;
            default:
                encoding = 0;
                break;
        }
        return encoding;	
    }
}
