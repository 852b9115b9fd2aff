/*
 * Parses quiz text line by line into static parallel arrays indexed by question number, where slot
 * 1 is the first question. Flags record whether a question, passage or explanation block is open,
 * so that plain lines continue that block with "<br>". A question is counted only when its Ans. or
 * Key. line arrives with the question text, options A to D, a resolved answer and, where required,
 * E present. The count is returned. Callers may set appContext, sourceFile and checkImages
 * beforehand to check Img. names against raw resources, with misses collected in reportHtml.
 */
package com.soltevel.mis;

import android.content.Context;
import android.util.Log;

// This is a generic parser. please DO NOT add UI code here

public class QuestionParser {
    /**
     * Each array has 202 slots and index 0 is unused, so text must hold at most 201 questions. The
     * slots are not cleared at the start of a call, so values from an earlier call stay until they
     * are overwritten.
     */
    static String paragraphs[]     = new String[201 + 1]; // Index=0 is dummy
    static String explanations[]   = new String[201 + 1];
    static String questionTexts[]  = new String[201 + 1];
    static String categories[]  = new String[201 + 1];
    static String images[]         = new String[201 + 1];
    static String optionA[]        = new String[201 + 1];
    static String optionB[]        = new String[201 + 1];
    static String optionC[]        = new String[201 + 1];
    static String optionD[]        = new String[201 + 1];
    static String optionE[]        = new String[201 + 1];
    static String answers[]        = new String[201 + 1];

    /**
     * Decided by the first question of each call. When it is true, every counted question also
     * needs an E option.
     */
    static boolean hasOptionE = false;

    static String reportHtml  = "";
    static Context appContext = null;
    static String  sourceFile = null;
    static boolean checkImages= false;

    public static int parseQuestions(String text) {

        if (text == null) {
            Log.w("QParse", "parseQuestions: Empty text passed");
            return 0;
        }

        String[] eachLine = text.split("\n");
        // Text with fewer than three lines is treated like empty text and returns 0.
        if (eachLine.length < 3) {
            Log.w("QParse", "parseQuestions: Empty text passed");
            return 0;
        }

        // This is the slot being filled. It moves on only when an answer line completes a
        // question, so an incomplete question is overwritten by the next one.
        int currentQno = 1;
        boolean quesStart=false, paraStart=false, explStart=false;

        int index;

        String tempPara = "", tempCat="";
        reportHtml="";
        hasOptionE = false;

        for (int currLine = 0; currLine < eachLine.length; currLine++) {

            char[] charArray = eachLine[currLine].toCharArray();

            // Lines under three characters, including blank lines, can never be tags. They are
            // only added to the open block, which also keeps the index checks below within bounds.
            if (charArray.length < 3) {

                if ( quesStart == true) {
                    // There can be multiple lines in question

                    questionTexts[currentQno] = questionTexts[currentQno] + "<br>";
                    questionTexts[currentQno] = questionTexts[currentQno] + eachLine[currLine]; // line break
                }
                else if ( paraStart == true) {
                    // There may be multiple lines in passage
                    tempPara = tempPara + "<br>";
                    tempPara = tempPara + eachLine[currLine];
                }
                else if ( explStart == true && currentQno > 1) {
                    // The explanation belongs to the previous slot: the Ans. line before it
                    // already moved currentQno on, so after question 1 commits, currentQno is 2
                    // and the text goes to explanations[1].
                    explanations[currentQno-1] = explanations[currentQno-1] + "<br>";
                    explanations[currentQno-1] = explanations[currentQno-1] + eachLine[currLine];
                }

                continue;
            }

            if (eachLine[currLine].regionMatches(0, "** CAT=", 0, 7)) {
                // This category is stamped on every question committed after this line until the
                // next CAT line.
                tempCat = eachLine[currLine].substring(7).trim();
                continue;
            }

            if (eachLine[currLine].regionMatches(0, "** PARA=", 0, 8)) {
                // The passage is copied onto each question committed after it, until another PARA
                // line replaces it.
                tempPara = eachLine[currLine].substring(8).trim();

                paraStart = true;
                quesStart = explStart = false;
                continue;
            }

            // ======================================
            // *** First ... Detect the start of a question
            // ======================================

            // Q followed by a digit starts a question; numBase skips the number
            // (up to three digits) and its '.' or ':'
            int numBase = 3;
            // The length check above 5 keeps index 4 in range. For example, "Q7: x" gives 3, "Q12.
            // x" gives 4 and "Q123. x" gives 5. A four-digit number falls back to 3, which leaves
            // the extra digits in the text.
            if ( charArray.length > 5 &&
                 charArray[0] == 'Q' && charArray[1] > '/' && charArray[1] < ':' ) {
                if ( charArray[2] == '.' || charArray[2] == ':' ) {
                    numBase = 3;
                } else if( charArray[2] > '/' && charArray[2] < ':' &&
                           (charArray[3] == '.' || charArray[3] == ':') ) {
                    numBase = 4;
                } else if( charArray[2] > '/' && charArray[2] < ':' &&
                           charArray[3] > '/' && charArray[3] < ':' &&
                           (charArray[4] == '.' || charArray[4] == ':') ) {
                    numBase = 5;
                } else {
                    numBase = 3;
                }
            }


            if ( (eachLine[currLine].length() > 5) && charArray[0] == 'Q' && (charArray[1] > '/') && (charArray[1] < ':') ) {

                // This replaces any text already in the slot. "Q12. What" stores " What" without
                // trimming.
                questionTexts[currentQno] = eachLine[currLine].substring(numBase);
                quesStart = true;
                paraStart = explStart = false;

                continue;
            }


            // *** Second ... Detect Image tag

            if (eachLine[currLine].regionMatches(0, "Img.", 0, 4)) {
                // For example, "Img. pic.png" trims to "pic.png" (7 characters). That is over 5,
                // so the last 4 characters are cut, leaving "pic". Names of 5 characters or fewer
                // are kept whole.
                images[currentQno] = eachLine[currLine].substring(4).trim();

                index = images[currentQno].length();

                if (index > 5) { // in case we need to trim the extension
                    images[currentQno] = images[currentQno].substring(0, index - 4);

                    if (checkImages) {

                        // getIdentifier returns 0 when no raw resource has that name. The report
                        // then gets the source file and the 0-based line index.
                        index = appContext.getResources().getIdentifier(images[currentQno],"raw", appContext.getPackageName());
                        if ( index == 0) {
                            reportHtml = reportHtml + "<br><font color=\"gray\">"+"File: "+sourceFile + " Line " + String.valueOf(currLine) + " </font>"+"<br>";
                            reportHtml = reportHtml + "<font color=\"red\">Img. " + images[currentQno] + "</font><br>";
                        } else {
                            XpressTest.registerImage( images[currentQno]);
                        }
                    }
                }
                quesStart = paraStart = explStart = false;
                continue;
            }


            // ===========================================
            // **** Third ... Detect Options
            // ===========================================
            // Detect A. B. C. D. E. Options

            if ( ((charArray[0] == 'A' || charArray[0] == 'a') && (charArray[1]=='.' || charArray[1]==':')) )
            {

                // Option A closes the question and explanation blocks, so lines after it are not
                // added to either. B to D leave the flags as A set them.
                optionA[currentQno] = eachLine[currLine].substring(2).trim();

                explStart = false;
                quesStart = false;

                continue;
            }

            if ((charArray[0] == 'B' || charArray[0] == 'b') && (charArray[1]=='.' || charArray[1]==':'))
            {
                optionB[currentQno] = eachLine[currLine].substring(2).trim();

                continue;
            }

            if ((charArray[0] == 'C' || charArray[0] == 'c') && (charArray[1]=='.' || charArray[1]==':') )
            {
                optionC[currentQno] = eachLine[currLine].substring(2).trim();

                continue;
            }

            if ((charArray[0] == 'D' || charArray[0] == 'd') && (charArray[1]=='.' || charArray[1]==':') )
            {
                optionD[currentQno] = eachLine[currLine].substring(2).trim();

                continue;
            }

            if ((charArray[0] == 'E' || charArray[0] == 'e') && (charArray[1]=='.' || charArray[1]==':') )
            {
                if ( currentQno == 1 )
                    hasOptionE = true; // the first question decides whether E options are required

                // Once the first question has set hasOptionE, every later question needs an E line
                // to be counted.
                optionE[currentQno] = eachLine[currLine].substring(2).trim();

                continue;
            }

            // ===========================================
            // **** Detect Explanation
            // ===========================================
            if ( eachLine[currLine].trim().startsWith("Exp.") && currentQno > 1) {	// Explanation starts
                explanations[currentQno-1] = eachLine[currLine].substring(4).trim();

                paraStart = quesStart = false;
                explStart = true;
                continue;
            }

            // ===========================================
            // **** Detect Answer
            // ===========================================

            if ( eachLine[currLine].regionMatches(0, "Key.", 0, 4) || eachLine[currLine].regionMatches(0, "Ans.", 0, 4) )
            {

                // Without all four options, the answer line is consumed and the slot stays
                // unfilled.
                if ( optionA[currentQno] != null && optionB[currentQno] != null && optionC[currentQno] != null && optionD[currentQno] != null)
                {
                    // Everything before the first letter a to e is stripped, so "Ans. (B)" becomes
                    // "b)" and the stored answer is option B's text, not the letter. If no letter
                    // is found, the answer slot keeps whatever it held before.
                    String t = eachLine[currLine].substring(4).toLowerCase().replaceFirst("^[^a-e]*", "");
                    if ( t.startsWith("a") )
                        answers[currentQno] = optionA[currentQno].toString();
                    else if ( t.startsWith("b") )
                        answers[currentQno] = optionB[currentQno].toString();
                    else if ( t.startsWith("c") )
                        answers[currentQno] = optionC[currentQno].toString();
                    else if ( t.startsWith("d") )
                        answers[currentQno] = optionD[currentQno].toString();
                    else if ( t.startsWith("e") )
                        answers[currentQno] = optionE[currentQno].toString();

                    if ( (questionTexts[currentQno] != null  &&optionA[currentQno] != null && optionB[currentQno] != null &&
                            optionC[currentQno] != null && optionD[currentQno] != null && answers[currentQno] != null) &&
                            ( hasOptionE == false || (hasOptionE == true) && (optionE[currentQno] != null) ) )
                    {
                        categories[currentQno] = tempCat;
                        paragraphs[currentQno] = tempPara;
                        // Only here does the question count grow.
                        currentQno++;
                    }
                }

                continue;
            }

            // ===========================================
            // ** 5. Detect Lines [starting without any of the above conditions .. ENTER]
            // ===========================================
            // Still reading a question

            if (quesStart == true) {
                // There can be multiple lines in question

                questionTexts[currentQno] = questionTexts[currentQno] + "<br>";
                questionTexts[currentQno] = questionTexts[currentQno] + eachLine[currLine]; // Line break
            }
            else if ( paraStart == true) {
                // There may be multiple lines in passage
                if ( eachLine[currLine].length() > 3) {
                    tempPara = tempPara + "<br>";
                    tempPara = tempPara + eachLine[currLine];
                }

            } else if ( explStart == true && currentQno > 1) { // When Exp. consists of MULTIPLE lines..
                explanations[currentQno-1] = explanations[currentQno-1] + "<bR>";
                explanations[currentQno-1] = explanations[currentQno-1] + eachLine[currLine];
            }

        }

        // checkImages must be set again before each run that should check images.
        checkImages = false;	// Auto-reset after one run
        // currentQno points at the next, unfilled slot, so the count of complete questions is one
        // less.
        return currentQno-1;
    }

}
