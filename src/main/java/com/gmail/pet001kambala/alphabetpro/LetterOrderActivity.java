/*
 * Runs an alphabet quiz in which the player rebuilds letter sequences against a countdown clock.
 * The main button's text, NEW or ENTER, drives the flow: enterState starts a question through
 * randGen, which either takes a MoreCharacter puzzle or cuts a run of consecutive letters and
 * passes it to one of three puzzle builders, each of which sets answer. ENTER checks the typed
 * answer and opens a result dialog. timeVal is shared state: MyTimer counts it down and saves it
 * on each tick, bonus payouts raise it, and MyTimer restarts itself when it finds it raised. Score
 * and time are saved as they change and read back in checkFirstRun.
 */
package com.gmail.pet001kambala.alphabetpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Random;

public class LetterOrderActivity extends Activity {
    ScoreLetterOrder scoreLetterOrder;
    String word = "";
    TextView wrongView, ansButton, textView;
    MyTimer myTimer;
    /**
     * delay selects what countDown does; lifeTopUp banks bonus seconds, five per correct answer,
     * until extraLifeToUp pays them into timeVal; timeVal is the seconds left; startPos and endPos
     * bound the letter run and rightPos is their difference.
     */
    int delay, lifeTopUp, timeVal, score, randPos, startPos, endPos, rightPos = 0;
    char[] alphabet = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z'};
    Random rand = new Random();
    String randChar, chosenMainChoice, answer;
    Dialog dialogClose;
    Animation timeLayoutAnimation;
    /**
     * tryContinue is set by the wrong-answer dialog buttons and read by that dialog's dismiss
     * listener; AnswerState holds the result of the last MoreCharacter check.
     */
    boolean AnswerState, hintState, tryContinue;
    /**
     * Holds the puzzle shown by the missing and reorder puzzles; wordGenForeign uses its own local
     * of the same name instead.
     */
    StringBuilder finalWord;
    /**
     * The names in choice and mainChoce are matched by the switch statements in randChoice,
     * randGen and checkTypedAnswer, so renaming one entry sends it to the default branch.
     */
    String[] choice = {"missing", "foreign", "reorder"}, mainChoce = {"moreChar", "fewChar"}, wrong = {"That's Wrong!", "Incorrect!", "That Cannot Be Right.",
            "I Am Not Happy!", "Absolutely Wrong!", " Come On. That's Very Wrong."}, correct = {"Your Are Smart.",
            "Great!", "Your Are A Genius!", "Good Stuffs", "I Can't Believe You Got This.",
            "Wonderful!", "That's Impressive.", "Wonderful!"};
    ImageView lifeButton, lifeTopUpButton;
    float screenWidth;
    Button enterView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_letter_order);
        enterView = (Button) findViewById (R.id.enter);
        enterView.setText ("NEW");
        TextView answerView = (TextView) findViewById (R.id.answer);
        answerView.setHint ("Press New To Start!");
        hintState =true;
        ansButton = (TextView) findViewById (R.id.ansButton);
        ansButton.setText ("Hint : ");

        TextView quesView = (TextView) findViewById (R.id.question);
        quesView.setVisibility (View.INVISIBLE);

        TextView quesTabView = (TextView) findViewById (R.id.quesTab);
        quesTabView.setVisibility (View.INVISIBLE);

        TextView wordView = (TextView) findViewById (R.id.word);
        wordView.setVisibility (View.INVISIBLE);

        Animation enterAnimate = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.breathe);
        enterView.startAnimation (enterAnimate);

        timeLayoutAnimation = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.blink);
        scoreLetterOrder = new ScoreLetterOrder (LetterOrderActivity.this);
        // timeVal is still 0 here because checkFirstRun has not run yet, so this timer lasts zero
        // ms; it is not started and gives the cancel in onStop an object before any question
        // exists.
        myTimer = new MyTimer (timeVal * 1000, 1000);

        screenWidth = getResources ( ).getDisplayMetrics ( ).widthPixels;


        AdBuddiz.setPublisherKey ("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds (this);

        // checkFirstRun reads through scoreLetterOrder, so it must run after that object is built,
        // and the blink check below depends on the timeVal it loads.
        checkFirstRun ( );

        lifeButton = (ImageView) findViewById (R.id.life);
        lifeTopUpButton = (ImageView) findViewById (R.id.extra_life);
        lifeTopUpButton.setVisibility (View.INVISIBLE);
        // On a first run timeVal stays 0, so the icon blinks from the start.
        if ( timeVal <= 10 ) {

            lifeButton.startAnimation (timeLayoutAnimation);

        }
    }
    /**
     * With NEW and time left it starts a question; with ENTER it stops the clock and checks the
     * typed answer. NEW with no time left starts over with 500 seconds and a zero score, saving
     * both, and leaves the button on NEW so the next press starts a question.
     */
    public void enterState(View view){

        String enterText = enterView.getText ().toString ();
        TextView ansView = (TextView) findViewById (R.id.answer);

        TextView quesView = (TextView) findViewById (R.id.question);
        quesView.setVisibility (View.VISIBLE);

        TextView quesTabView = (TextView) findViewById (R.id.quesTab);
        quesTabView.setVisibility (View.VISIBLE);

        TextView wordView = (TextView) findViewById (R.id.word);
        wordView.setVisibility (View.VISIBLE);

        // word is cleared here because wordGen appends to it.
        word = "";
        if(hintState){
            ansView.setHint ("");
            ansButton.setText ("Answer : ");
        }
        if ( enterText.equals ("NEW") && timeVal > 0 ) {

            enterView.setText ("ENTER");
            ansView.setText ("");
            randGen ( );

        }
        else if ( enterText.equals ("ENTER") ) {
            // The clock stays stopped while the answer is judged; Try Again and the next question
            // each start a fresh timer.
            myTimer.cancel ( );
            checkTypedAnswer ( );

        } else {
            // The 500 set below also keeps countDown from paying a bonus when this dialog closes
            // three seconds later.
            correctDialog ("Press New Again To Start Over!!");
            timeVal = 500;
            score = 0;
            ((TextView) findViewById (R.id.score)).setText (String.valueOf (score));
            scoreLetterOrder.scoreLetterOrderWrite (score);
            new time (LetterOrderActivity.this).timeWrite (timeVal);
            wordView.setVisibility (View.INVISIBLE);

        }

    }



    /**
     * Each question gets a new timer built from the current timeVal. A coin flip picks a
     * MoreCharacter puzzle, where extra letters are mixed into a run, or a plain run passed to
     * wordGen.
     */
    public void randGen(){

        if(timeVal > 0){
            myTimer = new MyTimer (timeVal *1000, 1000);
            myTimer.start ();
            TextView ansView = (TextView) findViewById (R.id.answer);
            ansView.setText ("");
            // rightPos is reset so the loop below runs at least once.
            rightPos = 0;
            chosenMainChoice = mainChoce[rand.nextInt (2)];
            switch ( chosenMainChoice ) {
                case "moreChar":
                    MoreCharacter moreCharacter = new MoreCharacter ( );
                    String[] wordMoreChar = moreCharacter.randPosGen ( );
                    String wordToAsk = wordMoreChar[0];
                    // answer holds the extra letters, which checkTypedAnswer accepts in any order.
                    answer = wordMoreChar[1];
                    String ques1 = "Ok. Which letters do not belong to this sequence?";
                    displayQues (ques1);
                    TextView wordView = (TextView) findViewById (R.id.word);
                    wordView.setText (wordToAsk);
                    Animation wordAnimate = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.y_shake);
                    wordView.startAnimation (wordAnimate);
                    wordView.setTextColor (Color.parseColor ("#ff471023"));
                    break;

                default:

                    // pick a sequence of at least four letters
                    while ( rightPos < 3) {
                        // For example, startPos 5 and endPos 9 give a difference of 4 and the run
                        // F to J; a difference under 3, including a negative one when endPos lies
                        // below startPos, draws again.
                        startPos = rand.nextInt (26);
                        endPos = rand.nextInt (26);
                        rightPos = endPos - startPos;

                    }
                    wordGen (startPos, endPos);
                    break;
            }

        } else {
            // With no time left no timer starts, and the player's next NEW press resets the game
            // in enterState.
            correctDialog ("Sorry,Time is Up!\nPress NEW");

        }

    }
    /**
     * Appends alphabet[start] through alphabet[end] inclusive, so word must be empty beforehand,
     * then lets randChoice build the puzzle from it.
     */
    public void wordGen(int start, int end){
        for (int i = start; i <= end; i++ ) {

            word = word + alphabet[i];

        }
        randChoice ( );

    }

    public void randCharGenMissing(){

        // randPos + 1 falls in 1 to length - 2, so the first and last letters are never removed.
        // For "FGHIJ", nextInt(3) gives 0 to 2 and the removed letter is G, H or I. The bound
        // length - 2 is at least 2 because runs have four letters or more.
        randPos = (rand.nextInt (word.length ( ) - 2));
        randChar = Character.toString (word.charAt (randPos + 1));
        answer = randChar;
        StringBuilder newWord = new StringBuilder (word);
        finalWord = newWord.deleteCharAt (randPos + 1);
        String ques1 = "<font color=\"red\"><bold>Which letter is missing in the sequence below?</bold></font>";

        TextView wordView = (TextView) findViewById (R.id.word);
        wordView.setText (finalWord);
        Animation wordAnimate = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.y_shake);
        wordView.startAnimation (wordAnimate);
        wordView.setTextColor (Color.parseColor ("#fffffb17"));
        displayQues (ques1);

    }
    /**
     * Picks one of the three builders with equal odds; any name other than missing or foreign
     * falls to letterOrder.
     */
    public void randChoice(){
        String chosen = choice[rand.nextInt (3)];
        switch ( chosen ) {
            case "missing":

                randCharGenMissing ( );

                break;

            case "foreign":
                randCharGenForeign ( );
                break;

            default:

                letterOrder ( );
                break;

        }

    }
    public void displayQues(String ques){
        TextView quesView = (TextView) findViewById (R.id.question);
        // Html.fromHtml renders the font and bold tags that some question strings carry.
        quesView.setText (Html.fromHtml (ques), TextView.BufferType.SPANNABLE);

    }

    /**
     * MoreCharacter answers are checked without regard to letter order; all other puzzles need an
     * exact, case-sensitive match with answer.
     */
    public void checkTypedAnswer(){
        String userAnswer;
        TextView ansView = (TextView) findViewById (R.id.answer);
        userAnswer = ansView.getText ().toString ();
        String[] userAnswerMore = {userAnswer, answer};

        switch ( chosenMainChoice ) {
            case "moreChar":
                MoreCharacter moreCharacter = new MoreCharacter ( );
                AnswerState = moreCharacter.checkAnswer (userAnswerMore);
                if ( AnswerState ) {
                    int comChoice = rand.nextInt (correct.length);
                    String encouragingComme = correct[comChoice];
                    correctDialog (encouragingComme);
                    score (1);
                    // The button returns to NEW only on a correct answer; after a wrong one it
                    // stays ENTER so the same question can be answered again.
                    enterView = (Button) findViewById (R.id.enter);
                    enterView.setText ("NEW");
                } else {

                    int comChoice = rand.nextInt (wrong.length);
                    String wrongComments = wrong[comChoice];
                    wrongDialog (wrongComments);
                }
                break;

            default:
                checkAnsMissing (userAnswer);
                break;
        }

    }
    public void checkAnsMissing(String ans){

        if ( ans.equals (answer)) {

            int comChoice = rand.nextInt (correct.length);
            String encouragingComme = correct[comChoice];
            correctDialog (encouragingComme);
            score (1);
            enterView = (Button) findViewById (R.id.enter);
            enterView.setText ("NEW");
        } else {

            int comChoice = rand.nextInt (wrong.length);
            String wrongComments = wrong[comChoice];
            wrongDialog (wrongComments);
        }

    }

    /**
     * Adds val to the score, banks five bonus seconds in lifeTopUp, and saves the score.
     */
    public void score(int val){
        score = score + val;
        TextView scoreView = (TextView) findViewById (R.id.score);
        scoreView.setText (String.valueOf (score));
        Animation animation = AnimationUtils.loadAnimation (this, R.anim.score_shake);
        scoreView.startAnimation (animation);
        lifeTopUp = lifeTopUp + 5;
        scoreLetterOrder.scoreLetterOrderWrite (score);

    }

    public void displayAns(View view){
        TextView quesView = (TextView) findViewById (R.id.question);

        // Taps count only once enterState has shown the question.
        if ( quesView.getVisibility () == View.VISIBLE ) {
            // The tapped view's tag holds the text appended to the answer.
            String button_val = view.getTag ().toString ( );
            TextView ansView = (TextView) findViewById (R.id.answer);
            String currentAns = ansView.getText ().toString ( );
            String ansFinal = currentAns + button_val;
            ansView.setText (ansFinal);

            if ( hintState ) {
                ansView.setHint ("");
                ansButton.setText ("Answer : ");
            }



        }

    }

    public void deleteButton(View view){
        TextView ansView = (TextView) findViewById (R.id.answer);
        String ansCurrent = ansView.getText ().toString ( );
        StringBuffer ansCur = new StringBuffer (ansCurrent);
        // Nothing happens on an empty answer.
        if ( ansCur.length ( ) > 0 ) {
            ansCur.deleteCharAt (ansCurrent.length ( ) - 1);
            ansView.setText (ansCur);
        }

    }

    public void randCharGenForeign(){
        randChar = Character.toString (alphabet [rand.nextInt (26)]);
        // answer is the single inserted letter.
        answer = randChar;
        wordGenForeign ( );




    }
    public void wordGenForeign(){
        // pos ranges from 0 to length - 1, so the letter goes before an existing letter and never
        // after the last. For "FGHI", pos 2 and Q give "FGQHI".
        int pos = rand.nextInt (word.length ( ));
        StringBuffer finalWord = new StringBuffer ( word );
        finalWord.insert (pos, randChar);
        String ques1 = "<font color=\"blue\">Which letter does not belong to this sequence?</font>";
        TextView wordView = (TextView) findViewById (R.id.word);
        wordView.setText (finalWord);
        Animation wordAnimate = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.sequence_shake);
        wordView.startAnimation (wordAnimate);
        wordView.setTextColor (Color.parseColor ("#fffe383d"));
        displayQues (ques1);

    }

    /**
     * Shuffles by drawing a random remaining letter each round, so each letter of word appears
     * once. For "ABCD", draws at 2, 0, 1, 0 give "CADB". answer is the run in order.
     */
    public void letterOrder(){
        StringBuilder newWord = new StringBuilder (word);
        finalWord = new StringBuilder ("");
        for ( int i = 0; i < word.length ( ); i ++ ) {
            int pos = rand.nextInt (newWord.length ( ));
            char chr = newWord.charAt (pos);

            finalWord.append ( chr );

            newWord.deleteCharAt (pos);

        }
        answer = word;
        String ques1 = "Write the following letters in the correct order.";
        TextView wordView = (TextView) findViewById (R.id.word);
        wordView.setText (finalWord);
        wordView.setTextColor (Color.parseColor ("#ff5d41ff"));
        displayQues (ques1);

    }

    /**
     * Shows a non-cancelable dialog after a wrong answer. Continue clears word and asks countDown
     * for a new question 300 ms later; Try Again keeps the question and restarts the clock from
     * the current timeVal.
     */
    public void wrongDialog(String toDisplay){

        View dialogView = getLayoutInflater ().inflate (R.layout.dialogsboxes, null);
        Button tryAgainButton = (Button) dialogView.findViewById (R.id.tryAgain);

        Button continueButton = (Button) dialogView.findViewById (R.id.Continue);
        wrongView = (TextView) dialogView.findViewById (R.id.wrong);
        wrongView.setText (toDisplay);

        wrongView.setGravity (Gravity.CENTER_HORIZONTAL);
        dialogClose = new Dialog (LetterOrderActivity.this);
        dialogClose.setCancelable (false);

        dialogClose.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialogClose.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
        dialogClose.setContentView (dialogView);

        Animation wrongAnimation = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.blink);
        wrongView.startAnimation (wrongAnimation);

        dialogClose.show ( );

        continueButton.setOnClickListener (
                new View.OnClickListener ( ) {
                    public void onClick(View v){
                        word = "";
                        delay = 300;
                        countDown ( );
                        wrongView.clearAnimation ( );
                        dialogClose.dismiss ( );
                        // Marks a close through a button for the dismiss listener.
                        tryContinue = true;

                    }

                }

        );
        tryAgainButton.setOnClickListener (
                new View.OnClickListener ( ) {
                    public void onClick(View v){

                        wrongView.clearAnimation ( );
                        dialogClose.dismiss ( );
                        tryContinue = true;
                        myTimer = new MyTimer (timeVal * 1000, 1000);
                        myTimer.start ( );


                    }
                }
        );
        dialogClose.setOnDismissListener (new DialogInterface.OnDismissListener ( ) {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Without tryContinue the button returns to NEW; otherwise the flag is cleared so
                // the next dialog starts unset.
                if ( ! tryContinue ) {
                    enterView.setText ("NEW");

                } else {
                    tryContinue = false;

                }

            }
        });

    }

    /**
     * Serves both correct answers and time-up messages; countDown closes the dialog three seconds
     * later.
     */
    public void correctDialog(String toDisplay){
        View correctView = getLayoutInflater ().inflate (R.layout.correctdialog, null);
        textView = (TextView) correctView.findViewById (R.id.correct);
        textView.setText (toDisplay);
        // Scales the text with the screen. For example, a 1080 px width gives a size of 43.2 px.
        textView.setTextSize (TypedValue.COMPLEX_UNIT_PX, 4f * screenWidth / 100);
        textView.setGravity (Gravity.CENTER_HORIZONTAL);
        textView.setTextColor (Color.parseColor ("#ff5eff1c"));

        dialogClose = new Dialog (LetterOrderActivity.this);
        dialogClose.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialogClose.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
        dialogClose.setContentView (correctView);

        Animation animation = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.rotater);
        correctView.startAnimation (animation);
        dialogClose.show ( );
        // 3000 tells countDown to close this dialog rather than start a question.
        delay = 3000;
        countDown ( );

    }

    /**
     * delay selects the action: 3000 closes the result dialog and may pay the bonus, any other
     * value starts the next question. The delay and the dialog are taken when the runnable is
     * posted, so a dialog opened later is neither closed nor turned into a new question by it.
     */
    public void countDown(){
        // A Handler built this way posts to the calling thread's looper, the main thread for every
        // caller here, so the runnable may touch views.
        Handler handler = new Handler ( );
        final int postedDelay = delay;
        final Dialog postedDialog = dialogClose;

        handler.postDelayed (new Runnable ( ) {
            @Override
            public void run() {

                if ( postedDelay == 3000 ) {
                    postedDialog.dismiss ( );
                    textView.clearAnimation ( );

                    // timeVal is read when the runnable runs, not when it is posted: after
                    // onFinish it is 0 and after the reset in enterState it is 500, so neither
                    // pays a bonus.
                    if ( timeVal > 0 && timeVal != 500 ) {
                        bonus ( );
                    }

                } else {
                    randGen ();
                    return;

                }

            }
        }, delay);
    }

    /**
     * Loads the saved score and time when the stored version code matches the installed one. On a
     * first run or after an upgrade only the score is read and timeVal stays 0; the installed code
     * is then stored. If package info cannot be read, nothing is loaded or stored.
     */
    public void checkFirstRun(){
        TextView scoreView = (TextView) findViewById (R.id.score);
        TextView timeView = (TextView) findViewById (R.id.timer);
        time timeObject = new time (LetterOrderActivity.this);
        final String PREFS_NAME = "MyPrefsFile";
        int currentVersionCode = 0;
        try {
            currentVersionCode = getPackageManager ( ).getPackageInfo (getPackageName ( ), 0).versionCode;
        } catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace ( );
            return;
        }

        SharedPreferences prefs = getSharedPreferences (PREFS_NAME, MODE_PRIVATE);
        // -1 marks a missing entry, so a first run takes the upgrade branch when the installed
        // code is higher.
        int savedVersionCode = prefs.getInt ("version_code", -1);

        if ( currentVersionCode == savedVersionCode ) {

            score = scoreLetterOrder.scoreLetterOrderRead ( );
            scoreView.setText (String.valueOf (score));
            timeVal = timeObject.timeRead ();
            timeView.setText (String.valueOf (timeVal));
            return;
        } else if ( currentVersionCode > savedVersionCode ) {
            score = scoreLetterOrder.scoreLetterOrderRead ( );
            scoreView.setText (String.valueOf (score));
        }
        prefs.edit ( ).putInt ("version_code", currentVersionCode).apply ( );
    }

    @Override
    protected void onStop() {
        super.onStop ( );
        myTimer.cancel ();
        myTimer = null;
    }
    @Override
    protected void onStart() {
        super.onStart ( );
        if ( myTimer == null ) {
            myTimer = new MyTimer ( timeVal * 1000, 1000 );
        }
    }

    /**
     * Slides the extra-life icon 40 percent of the screen width over two seconds, 432 px on a 1080
     * px screen, and keeps it there; when the slide ends it spins the icon and starts paying out
     * the banked seconds.
     */
    public void bonus(){
        final ImageView extraLife = (ImageView) findViewById (R.id.extra_life);
        TranslateAnimation lifeAnimation = new TranslateAnimation (0, 40f * screenWidth / 100, 0, 0);
        lifeAnimation.setFillAfter (true);
        lifeAnimation.setDuration (2000);
        extraLife.startAnimation (lifeAnimation);
        lifeAnimation.setAnimationListener (new Animation.AnimationListener ( ) {
            @Override
            public void onAnimationStart(Animation animation) {
                extraLife.setVisibility (View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation extraLifeAnimation = AnimationUtils.loadAnimation (LetterOrderActivity.this, R.anim.life_rotate);

                extraLife.startAnimation (extraLifeAnimation);
                extraLifeToUp ( );
                extraLife.setVisibility (View.INVISIBLE);




            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
    /**
     * Pays the lifeTopUp bank into timeVal one second every 100 ms, saving and showing each step;
     * with 5 banked, five runs raise timeVal by 5 over about half a second. A running MyTimer
     * picks up the raise on its next tick.
     */
    public void extraLifeToUp(){
        final Handler extraLifeHandler = new Handler ( );
        Runnable runnable = new Runnable ( ) {
            @Override
            public void run() {
                TextView timeView = (TextView) findViewById (R.id.timer);
                time timeObject = new time (LetterOrderActivity.this);
                // An earlier payout may have paid this bank already. Nothing is left to pay then.
                if ( lifeTopUp <= 0 ) {
                    return;
                }

                timeVal++;
                lifeTopUp--;
                timeObject.timeWrite (timeVal);
                timeView.setText (String.valueOf (timeVal));
                // The runnable reposts itself, and the check below removes that post once the bank
                // is empty, which ends the chain.
                extraLifeHandler.postDelayed (this, 100);

                if ( lifeTopUp == 0 ) {
                    extraLifeHandler.removeCallbacks (this);

                }

            }
        };
        extraLifeHandler.postDelayed (runnable, 100);



    }
    /**
     * Counts the question clock down in one-second ticks, writing each whole second into timeVal,
     * the timer view and storage.
     */
    private class MyTimer extends CountDownTimer {
        time timeObject = new time (LetterOrderActivity.this);
        /**
         * The seconds this timer set last. A higher timeVal means banked seconds were paid in.
         */
        int timerVal = timeVal;

        public MyTimer(long timeLeft, long timeInterval) {
            super (timeLeft, timeInterval);

        }
        @Override
        public void onTick(long timeToGo) {
            // Seconds paid in since the last tick are added to the time left, and the clock
            // starts again from there.
            if ( timeVal > timerVal ) {
                cancel ( );
                // For example, 20400 ms to go with timeVal 25 against timerVal 20 restarts at
                // 25400 ms; the new timer takes 25 as its timerVal, so the same seconds are not
                // added twice.
                myTimer = new MyTimer (timeToGo + (timeVal - timerVal) * 1000L, 1000);
                myTimer.start ( );
                return;
            }
            // Integer division drops the fraction: 20400 ms shows as 20.
            int intTime = ( int ) (timeToGo / 1000 );
            TextView timeView = (TextView) findViewById (R.id.timer);
            timeView.setText (String.valueOf (intTime));
            timeObject.timeWrite (intTime);
            timeVal = intTime;
            timerVal = intTime;
            if(timeVal <= 10 ){
              lifeButton.startAnimation (timeLayoutAnimation);

            }  else {
                lifeButton.clearAnimation ();


            }


        }
        @Override
        public void onFinish() {
            correctDialog ("Sorry, Time Is UP!\nPress NEW");
            TextView timeView = (TextView) findViewById (R.id.timer);
            timeView.setText ("0");
            timeObject.timeWrite (0);
            timeVal = 0;
            // Pressing NEW with no time left then resets the game in enterState.
            enterView.setText ("NEW");
            // An ad is shown only if one is already cached.
            if (AdBuddiz.isReadyToShowAd(LetterOrderActivity.this)){
                AdBuddiz.showAd(LetterOrderActivity.this);
            }


        }
    }

}
