/*
 * Holds the quiz catalog as five groups, each with a title, a count, quiz display names, set ids
 * and per-set count strings. Within a group, quizNamesN[i], setIdsN[i] and setCountsN[i] describe
 * the same set. The outer arrays at the end gather the five groups in order, so index g in
 * allSetIds, titles, counts, allQuizNames and allSetCounts refers to the same group. DailyQuiz
 * draws its random sets from allSetIds.
 */
package com.soltevel.mis;

public class QuizCatalog {  // Quiz Exams related arrays

    public static String title1  = "Management Information System -1";
    /**
     * These counts are literals, not derived from the arrays. count1 is 10 and quizNames1 has 10
     * entries, so a count must be edited by hand whenever its group's arrays change.
     */
    public static int    count1  = 10; // No of Exams
    public static String title2  = "Management Information System -2";
    public static int    count2  = 10; // No of Exams
    public static String title3 = "Management Information System -3";
    public static int    count3  = 10  ; // No of Exams
    public static String title4 = "Management Information System -4";
    public static int    count4  = 10 ; // No of Exams
    public static String title5 = "Management Information System -5";
    /**
     * Group 5 has five sets, unlike the ten in the other groups.
     */
    public static int    count5  = 5 ; // No of Exams

    /**
     * The trailing comma in an array initializer adds no element, so this array holds 10 names.
     */
    public static String[] quizNames1 ={
                                        "Mgmt Info Sys Quiz 1"   ,
                                        "Mgmt Info Sys Quiz 2"   ,
                                        "Mgmt Info Sys Quiz 3"   ,
                                        "Mgmt Info Sys Quiz 4"   ,
                                        "Mgmt Info Sys Quiz 5"   ,
                                        "Mgmt Info Sys Quiz 6"   ,
                                        "Mgmt Info Sys Quiz 7"  ,
                                        "Mgmt Info Sys Quiz 8"  ,
                                        "Mgmt Info Sys Quiz 9"  ,
                                        "Mgmt Info Sys Quiz 10"  ,
    };
    /**
     * Set ids are the names DailyQuiz passes to FileStorage.readQuizSet.
     */
    public static String[] setIds1 ={
                                     "mis_set1",
                                     "mis_set2",
                                     "mis_set3",
                                     "mis_set4",
                                     "mis_set5",
                                     "mis_set6",
                                     "mis_set7",
                                     "mis_set8",
                                     "mis_set9",
                                     "mis_set10",
    };

    /**
     * The counts are strings, so a reader has to parse them before doing arithmetic.
     */
    public static String[] setCounts1={
            "10" ,"10" ,"10" ,"10" ,"10" ,
            "10" ,"10" ,"10" ,"10" ,"10"
    };

    public static String[] quizNames2 ={
                                        "Mgmt Info Sys Quiz 11"   ,
                                        "Mgmt Info Sys Quiz 12"   ,
                                        "Mgmt Info Sys Quiz 13"   ,
                                        "Mgmt Info Sys Quiz 14"   ,
                                        "Mgmt Info Sys Quiz 15"   ,
                                        "Mgmt Info Sys Quiz 16"   ,
                                        "Mgmt Info Sys Quiz 17"  ,
                                        "Mgmt Info Sys Quiz 18"  ,
                                        "Mgmt Info Sys Quiz 19"  ,
                                        "Mgmt Info Sys Quiz 20"  ,
    };
    public static String[] setIds2 ={
                                     "mis_set11",
                                     "mis_set12",
                                     "mis_set13",
                                     "mis_set14",
                                     "mis_set15",
                                     "mis_set16",
                                     "mis_set17",
                                     "mis_set18",
                                     "mis_set19",
                                     "mis_set20",
    };

     public static String[] setCounts2={
            "10" ,"10" ,"10" ,"10" ,"10" ,
      "10" ,"10" ,"10" ,"10" ,"10"
    };


    public static String[] quizNames3 ={
                                        "Mgmt Info Sys Quiz 21"   ,
                                        "Mgmt Info Sys Quiz 22"   ,
                                        "Mgmt Info Sys Quiz 23"   ,
                                        "Mgmt Info Sys Quiz 24"   ,
                                        "Mgmt Info Sys Quiz 25"   ,
                                        "Mgmt Info Sys Quiz 26"   ,
                                        "Mgmt Info Sys Quiz 27"  ,
                                        "Mgmt Info Sys Quiz 28"  ,
                                        "Mgmt Info Sys Quiz 29"  ,
                                        "Mgmt Info Sys Quiz 30"  ,
    };
    public static String[] setIds3 ={
                                     "mis_set21",
                                     "mis_set22",
                                     "mis_set23",
                                     "mis_set24",
                                     "mis_set25",
                                     "mis_set26",
                                     "mis_set27",
                                     "mis_set28",
                                     "mis_set29",
                                     "mis_set30",
    };

    public static String[] setCounts3={
            "10" ,"10" ,"10" ,"10" ,"10" ,
            "10" ,"10" ,"10" ,"10" ,"10"
    };


    public static String[] quizNames4 ={
                                        "Mgmt Info Sys Quiz 31"   ,
                                        "Mgmt Info Sys Quiz 32"   ,
                                        "Mgmt Info Sys Quiz 33"   ,
                                        "Mgmt Info Sys Quiz 34"   ,
                                        "Mgmt Info Sys Quiz 35"   ,
                                        "Mgmt Info Sys Quiz 36"   ,
                                        "Mgmt Info Sys Quiz 37"  ,
                                        "Mgmt Info Sys Quiz 38"  ,
                                        "Mgmt Info Sys Quiz 39"  ,
                                        "Mgmt Info Sys Quiz 40"  ,
    };
    public static String[] setIds4 ={
                                     "mis_set31",
                                     "mis_set32",
                                     "mis_set33",
                                     "mis_set34",
                                     "mis_set35",
                                     "mis_set36",
                                     "mis_set37",
                                     "mis_set38",
                                     "mis_set39",
                                     "mis_set40",
    };

    public static String[] setCounts4={
            "10" ,"10" ,"10" ,"10" ,"10" ,
            "10" ,"10" ,"10" ,"10" ,"10"
    };


    public static String[] quizNames5 ={
                                        "Mgmt Info Sys Quiz 41" ,
                                        "Mgmt Info Sys Quiz 42"   ,
                                        "Mgmt Info Sys Quiz 43"   ,
                                        "Mgmt Info Sys Quiz 44"   ,
                                        "Mgmt Info Sys Quiz 45"   ,
    };
    /**
     * With DailyQuiz picking a group and then a set, each of these five sets is chosen with
     * probability 1/5 × 1/5 = 1/25, against 1/5 × 1/10 = 1/50 for each set in groups 1 to 4.
     */
    public static String[] setIds5 ={
                                     "mis_set41",
                                     "mis_set42",
                                     "mis_set43",
                                     "mis_set44",
                                     "mis_set45",
    };

    public static String[] setCounts5={
            "10" ,"10" ,"10" ,"10" ,"10"
    };

    /**
     * Static fields initialize in textual order, so these aggregates must stay below the arrays
     * they list. Moved above them, they would capture nulls. They hold the array references, so
     * reassigning setIds1 later would not change allSetIds[0], though changing its elements would.
     */
    public static String[][] allSetIds = {
            setIds1, setIds2, setIds3, setIds4, setIds5
    };

    /**
     * The other parts of the five groups, at the same group index as allSetIds.
     */
    public static String[] titles = {
            title1, title2, title3, title4, title5
    };
    /**
     * The int values are copied at class initialization, so later changes to count1 and the others
     * do not reach this array. The same holds for titles.
     */
    public static int[] counts = {
            count1, count2, count3, count4, count5
    };
    public static String[][] allQuizNames = {
            quizNames1, quizNames2, quizNames3, quizNames4, quizNames5
    };
    /**
     * The order here must match allSetIds so that a group index selects matching data.
     */
    public static String[][] allSetCounts = {
            setCounts1, setCounts2, setCounts3, setCounts4, setCounts5
    };
}
