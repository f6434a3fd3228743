/**
 * 異常なデータを検知した際のエラークラス。
 * 
 * 
 */
class ItemException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * Public message field with no constructor to fill it, so new instances leave it null.
     */
    public String errMsg;
}
