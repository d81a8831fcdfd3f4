/*
 * Holds static Vietnamese texts and RGB colour triples for menus, dialogs and game soft keys. The
 * string tables are built when the class loads: menus in the static block, the rest inline. Other
 * classes pick entries by array index, so changing order or length changes what appears.
 */
package com.bf.ui;

public final class MenuStrings {
    public static final String[] labels = new String[]{"Trình đơn", "Xác định", "Trở về", "Bỏ qua"};
    /**
     * Each colour array holds red, green and blue components in that order, each from 0 to 255.
     */
    public static final int[] grayColor;
    public static final int[] blueColor;
    public static final int[] orangeColor;
    public static final int[] darkBrownColor;
    public static final int[] paleYellowColor;
    public static final int[] darkRedColor;
    public static final String[] mainMenu;
    public static final String[] pauseMenu;
    /**
     * drawDialog picks a question by index, so keep this order and add new entries at the
     * end.
     */
    public static final String[] confirmQuestions = new String[]{"Bật âm thanh?", "Thoát khỏi trò chơi?", "Về trình đơn chính?", "Xóa lưu trữ?"};
    /**
     * drawDialog draws index 0 on the left and index 1 on the right.
     */
    public static final String[] yesNo = new String[]{"Có", "Không"};
    public static final String[] gameSoftKeys = new String[]{"Chơi lại", "Trình đơn"};
    /**
     * Two fixed messages; callers choose one by index 0 or 1.
     */
    public static final String[] congratulations = new String[]{"Chúc mừng bạn đã qua cửa!", "Chúc mừng bạn đã chiến thắng!"};

    static {
        orangeColor = new int[]{255, 152, 8};
        darkBrownColor = new int[]{42, 25, 2};
        grayColor = new int[]{220, 220, 220};
        blueColor = new int[]{0, 0, 255};
        paleYellowColor = new int[]{255, 255, 146};
        darkRedColor = new int[]{126, 29, 20};
        // strArr is reused. mainMenu gets seven entries and pauseMenu four, so menu code indexing
        // past these lengths will throw.
        String[] strArr = new String[7];
        strArr[0] = "Trò chơi mới";
        strArr[1] = "Tiếp tục";
        strArr[2] = "Liên kết";
        strArr[3] = "Cài đặt";
        strArr[4] = "Trợ giúp";
        strArr[5] = "Giới thiệu";
        strArr[6] = "Thoát";
        mainMenu = strArr;
        strArr = new String[4];
        strArr[0] = "Tiếp tục";
        strArr[1] = "Cài đặt";
        strArr[2] = "Trợ giúp";
        strArr[3] = "Về trình đơn chính";
        pauseMenu = strArr;
    }
}
