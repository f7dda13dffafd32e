package com.gmail.pet001kambala.alphabetpro;

import java.util.Random;

/**
 * Builds "moreChar" rounds: an alphabet run of 6 to 11 letters with extra out-of-run letters
 * inserted. It returns the shown word and the extra letters.
 */
public class MoreCharacter {
    int startPos,endPos;
    char[] alpha = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z'};
    String word = "";
    Random rand = new Random ();
    StringBuilder tempWord, ansBuilder;


    // picks extra letters lying at least two places outside the sequence
    public String[] answerGen(){
        String ans = "";
        // There are 1 to 3 rounds, and each adds up to one letter from each side. A letter can be
        // drawn twice. The runs are 5 to 10 apart, so with startPos ≤ 5 endPos is at most 15 and
        // the after side always applies. The result is never empty.
        int length = (rand.nextInt (3) + 1);
        for (  int i = 0; i < length; i++ ) {
            if(startPos > 5) {
                int randPos = rand.nextInt (startPos - 2);
                ans = ans + alpha[randPos];

            }
            if ((alpha.length - endPos) > 5){
                // Gives an index from endPos+2 to 25.
                int randPos = (endPos + 2) + rand.nextInt (alpha.length - endPos - 2);
                ans = ans + alpha[randPos];

            }

        }
        return setUpWord (ans);


    }

    public String[] randPosGen(){
        int posDiff = 0;
        // Accepts only 5 ≤ endPos - startPos ≤ 10. For example, start 2 and end 9 give "CDEFGHIJ".
        while ( posDiff < 5 || posDiff > 10) {
            endPos = rand.nextInt (26);
            startPos = rand.nextInt (26);
            posDiff = endPos - startPos;

        }
        return wordGen ();
    }

    public String[] wordGen(){
        word = "";
        for (int i = startPos; i <= endPos; i ++) {
            word += alpha[i];
        }
        return answerGen ();
    }

    public String[] setUpWord(String ans){
        String finalWord = "";
        tempWord = new StringBuilder (word);
        ansBuilder = new StringBuilder (ans);
        for ( int i = 0; i < ans.length ( ); i++ ) {
            // pos runs from 1 to length-1, so the first and last letters of the run stay at the
            // ends.
            int pos = (rand.nextInt (tempWord.length ( ) - 1)) + 1 ;
            finalWord = tempWord.insert (pos, ansBuilder.charAt (i)).toString ( );

        }


        String[] ansQues = {finalWord, ans};

      return ansQues;
    }
    /**
     * Passes only when the lengths match and every expected letter is matched by its own letter of
     * the user's answer, in any order. For example, "XB" passes for "BX", and "BX" fails for "BB".
     * Two empty strings fail.
     */
    public boolean checkAnswer(String[] answers){
        boolean state =false;
           String userAnswer = answers[0], correctAnswer = answers[1];
           StringBuilder user = new StringBuilder (userAnswer);
           StringBuilder correct = new StringBuilder (correctAnswer);
        if ( userAnswer.length ( ) == correctAnswer.length ( ) ) {
            for ( int i = 0; i < correctAnswer.length ( ); i++ ) {
                for ( int j = 0; j < user.length ( ); j++ ) {
                    if ( correct.charAt (i) == user.charAt (j) ) {
                        // A matched letter is used up, so a letter drawn twice must be typed twice.
                        user.deleteCharAt (j);
                        state = true;
                        break;

                    } else {
                        state = false;
                    }
                }
                if ( !state ) {
                    break;

                }
            }

        }
        return state;
    }



}
