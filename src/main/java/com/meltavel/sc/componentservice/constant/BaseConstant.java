/*
 * Holds page sizes, a few shared flags and seven currentApp names whose values depend on the
 * deployment mode. IS_PROJECT_MODEL chooses between the literal project-mode names and the group_
 * names, and setCurrentApp copies the chosen set into currentApp1 through currentApp7. None of
 * these fields is final. Callers therefore call setCurrentApp after changing IS_PROJECT_MODEL and
 * before reading any currentApp field.
 */
package com.meltavel.sc.componentservice.constant;

public class BaseConstant {
    public static final int PAGE_SIZE_10 = 10;
    public static final int PAGE_SIZE_20 = 20;
    public static final int PAGE_SIZE_100 = 100;
    public static final String TSP = "tsp";
    public static String currentApp0 = "PORTAL";
    public static boolean NO = false;
    /** true：项目单独上线，false：归集上线
     *
     */
    public static boolean IS_PROJECT_MODEL = false;

    public static String currentApp1 = "psys";
    public static String currentApp2 = "ptsp";
    public static String currentApp3 = "pbpp";
    public static String currentApp4 = "pfmp";
    public static String currentApp5 = "pacs";
    public static String currentApp6 = "oa";
    public static String currentApp7 = "worktask";

    // 归集上线时使用
    public static String group_currentApp1 = "gsys";
    public static String group_currentApp2 = "gtsp";
    public static String group_currentApp3 = "gbpp";
    public static String group_currentApp4 = "gfmp";
    public static String group_currentApp5 = "gacs";
    public static String group_currentApp6 = "oa";
    public static String group_currentApp7 = "worktask";

    /**
     * With IS_PROJECT_MODEL false, the default, each currentApp field takes its group_ value, so
     * currentApp2 becomes "gtsp". With true, the fields are reset to their initial literals.
     * currentApp6 and currentApp7 end up the same in both modes.
     */
    public static void setCurrentApp() {
        if (IS_PROJECT_MODEL) {
            currentApp1 = "psys";
            currentApp2 = "ptsp";
            currentApp3 = "pbpp";
            currentApp4 = "pfmp";
            currentApp5 = "pacs";
            currentApp6 = "oa";
            currentApp7 = "worktask";
        }else {
            currentApp1 = group_currentApp1;
            currentApp2 = group_currentApp2;
            currentApp3 = group_currentApp3;
            currentApp4 = group_currentApp4;
            currentApp5 = group_currentApp5;
            currentApp6 = group_currentApp6;
            currentApp7 = group_currentApp7;
        }

    }
}
