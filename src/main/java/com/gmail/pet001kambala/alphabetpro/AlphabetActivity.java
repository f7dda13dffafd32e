package com.gmail.pet001kambala.alphabetpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class AlphabetActivity extends Activity {

    /**
     * Index 0 to 25 maps to 'A' to 'Z'. question() reads one slot either side of the chosen index,
     * so the order must stay alphabetical.
     */
    char[] alphabet={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W',
                        'X','Y','Z'};
    //variables to carry the score of the game
    int score=0;
    //variable to hold the time left
    int timeVal=0;
    //user chosen question
    String quesChosen="";
    //ans button
    TextView ansButton;
    //question choices
    String quesChoice[]={"after","before"};
    //enter button view
    Button enterView;
    //variable to hold the answer to question
    char answer;
    //num is variabe to store the randomly generated number and the letter
    int num;
    //MyTimer is a custom function that implements the CountDownTimer
    MyTimer myTimer;
    //text of the wrong answer dialog
    TextView textView;
    //correctView
    TextView correctView;
    //Random number generator
    Random rand= new Random();
    //Dialog for wrong and correct answer messages
    Dialog dialogClose;
    //arrays to store of wrong and correct comments
    String wrong[] = {"That's Wrong!","That Cannot Be Right.","Incorrect!","I Am Afraid You Have To Try Again.",
            "I Am Not Happy!","Absolutely Wrong!"," Come On. That's Very Wrong."};
    String correct[] = {"Your Are Smart.","Great!","Your Are A Genius!","I Can't Believe You Got This.","Wonderful!",
                "That's Impressive.","Wonderful!"};
    //variable to determine that it is time to play and not to stay
    boolean tryContinue;
    /**
     * True until the first answer or letter press clears the start-up hint and relabels ansButton.
     */
    boolean hintState;
    //Intent to show the for the activity to show different activities
    Intent charOderIntent;
    //variable to hold the delay of the activity
    int delay;
    //instance of ClassOfScoreAlpha
    ScoreAlpha scoreAlpha;
    //life button
    ImageView lifeButton;
    //Animation for the time layout
    Animation timeLayoutAnimation;
    //screenWidth
    float screenWidth;
    //extra time
    int lifeTopUp;
    //extra life button
    ImageView lifeTopUpButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);

        //change the enter button to new
        enterView=(Button) findViewById(R.id.enter);
        enterView.setText("NEW");

        //add hint
        TextView ansView=(TextView) findViewById(R.id.answer);
        ansView.setHint("Press New To Start!");
        hintState=true;

        //answer button
        ansButton=(TextView) findViewById(R.id.ansButton);
        ansButton.setText("Hint : ");

        //make the question Tab and actual
        TextView quesTabView=(TextView) findViewById(R.id.quesTab);
        quesTabView.setVisibility(View.INVISIBLE);
        TextView quesView=(TextView) findViewById(R.id.question);
        quesView.setVisibility(View.INVISIBLE);

        //make the rotation animation
        Animation nextAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        TextView nextView = (TextView)findViewById(R.id.letterOrder);
        nextView.startAnimation(nextAnimation);

        //find the life button ID
        lifeButton=(ImageView) findViewById(R.id.life);
        timeLayoutAnimation=AnimationUtils.loadAnimation(this,R.anim.blink);

        //enterview button animation
        Animation enterAnimate=AnimationUtils.loadAnimation(this,R.anim.shake);
        enterView.startAnimation(enterAnimate);

        //the class to read and write to the score
        scoreAlpha=new ScoreAlpha(this);

        //this is to find the width of the screen
        screenWidth=this.getResources().getDisplayMetrics().widthPixels;

        //instance of my custom count down timer class
        myTimer=new MyTimer(timeVal*1000,1000);

        //ad buddiz ad implementation
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds(this);

        //check for current version
        checkFirstRun();

        //find referance to the extraLife or life top up button
        lifeTopUpButton=(ImageView) findViewById(R.id.extra_life);
        lifeTopUpButton.setVisibility(View.INVISIBLE);

        //check for the timerVal if less than ten start animation
        if (timeVal<=10){
            lifeButton.startAnimation(timeLayoutAnimation);
        }
    }


    // * function to generate the after or before
    //

    public void choiceGen(){
        // timeVal is the seconds left, kept between rounds. At 0 no question is asked and the
        // time-up dialog is shown instead.
        if(timeVal>0){
            //clear the editText box
            TextView ansView=(TextView) findViewById(R.id.answer);
            ansView.setText("");

            //generate question type and print question on screen
            quesChosen=quesChoice[rand.nextInt(2)];
            question();

            //time implementation
            //run the timer on randomize_after or before occurrence
            myTimer = new MyTimer(timeVal * 1000, 1000);
            myTimer.start();

        }else{
            correctDialog("Sorry, Time Is UP!\nPress NEW");
        }

    }


    // * function to come up with question and change textView button
    //
    public void enterState(View view){

        //Change the question state
        TextView quesView=(TextView)findViewById(R.id.question);
        quesView.setVisibility(View.VISIBLE);

        TextView quesTabView=(TextView) findViewById(R.id.quesTab);
        quesTabView.setVisibility(View.VISIBLE);

        //get the button view
        String enterText=enterView.getText().toString();

        TextView ansView=(TextView)findViewById(R.id.answer);
        if(hintState){
            ansView.setHint("");
            ansButton.setText("Answer : ");
        }

        // "NEW" with time left starts a round. "ENTER" checks the typed answer. Any other case,
        // such as "NEW" at 0 seconds, restarts the game with 500 seconds and score 0.
        if(enterText.equals("NEW") && timeVal>0){
            //the button view is held in the class file
            enterView.setText("ENTER");
            choiceGen();
            ansView.setText("");

        }else if(enterText.equals("ENTER")){

            // Stops the clock before checking, so a wrong answer's dialog does not run down the
            // time. The dialog's buttons start it again or ask a new question.
            myTimer.cancel();
            checkTypedAnswer();

        }else {

            correctDialog("Press New Again To Start Over!!");
            timeVal=500;
            score=0;
            ((TextView) findViewById(R.id.score)).setText(String.valueOf(score));
            scoreAlpha.scoreWrite(score);
            new time(this).timeWrite(timeVal);
        }

    }

    // * function to display after or before question
    //
    public void question(){
        if(quesChosen.equals("before")){
            num=rand.nextInt(26);
            // An index of 0 has no letter before it, so it is moved to 1. This makes 'B' twice as
            // likely as other letters.
            num=(num==0)? 1:num;
            char Chosen_let=alphabet[num];
            answer=alphabet[num-1];
            String ques1="<font color=\"YELLOW\">Which letter comes before letter '"+Chosen_let+"' in the alphabet?</font>";
            display(ques1);
        }else{
            num=rand.nextInt(26);
            // An index of 25 has no letter after it, so it is moved to 24. This makes 'Y' twice as
            // likely.
            num=(num==25)? 24:num;
            char Chosen_let=alphabet[num];
            answer=alphabet[num+1];
            String ques1="<font color=\"BLUE\">Which letter comes after letter '"+Chosen_let+"' in the alphabet?</font>";
            display(ques1);
        }
    }

    //FUNCTION TO SHOW THE QUESTIONS ON SCREEN or display questions
    public void display(String ques){

        TextView quesView=(TextView)findViewById(R.id.question);
        quesView.setText( Html.fromHtml(ques), TextView.BufferType.SPANNABLE);

    }

    // * function to read the typed answer and check it
    //

    public void checkTypedAnswer(){
        TextView ansView=(TextView)findViewById(R.id.answer);
        String userAnswer=ansView.getText().toString();
        checkAns(userAnswer);

    }

    // * function to check and compare the answer
    //

    public void checkAns(String ans){

        if (ans.length()==1){
            char ch=ans.charAt(0);
            // The comparison is exact, so the answer must match the stored capital letter.
            if(ch==answer) {
                int comChoice = rand.nextInt(correct.length);
                correctDialog(correct[comChoice]);
                score(1); //send 1 to increase score par

                enterView=(Button) findViewById(R.id.enter);
                enterView.setText("NEW");
            }else{
                int comChoice= rand.nextInt(wrong.length);
                wrongDialog(wrong[comChoice]);
            }
        }else{
            wrongDialog("Answer must be one letter long!");
        }

    }


    // * function to update the score
    //
    public void score(int val){
        score+=val;

        TextView scoreView= (TextView) findViewById(R.id.score);
        scoreView.setText(String.valueOf(score));

        Animation animation=AnimationUtils.loadAnimation(this,R.anim.score_shake);
        scoreView.startAnimation(animation);

        // Each point banks 5 seconds. bonus() and extraLifeToUp() later pay these out one at a
        // time.
        lifeTopUp+=5;

        scoreAlpha.scoreWrite(score);
    }

    // * function to take care of answer button onclick
    //
    public void displayAns(View view){
        TextView quesView=(TextView) findViewById(R.id.question);
        // Letters are ignored until a question is on screen.
        if (quesView.getVisibility()==View.VISIBLE) {
            // The tapped letter button's tag holds the character to append.
            String button_val = view.getTag().toString();
            TextView ansView = (TextView) findViewById(R.id.answer);

            String currentAns = ansView.getText().toString();

            String ansFinal = currentAns + button_val;
            ansView.setText(ansFinal);

            if(hintState){
                ansView.setHint("");
                ansButton.setText("Answer : ");
            }
        }
    }


    // * Delete function
    //
    public void deleteButton(View view){
        TextView ansView=(TextView) findViewById(R.id.answer);
        String ansCurrent=ansView.getText().toString();

        StringBuffer ansCur=new StringBuffer(ansCurrent);

        // An empty answer is left as it is, since there is no last character to delete.
        if (ansCur.length()>0){
            ansCur.deleteCharAt(ansCurrent.length() - 1);
            ansView.setText(ansCur);
        }
    }
    //Implement the onclick for the text button on the activity_main onClick=
    // "letterOrder". It should take to LetterOrderActivity.



    // * Function that takes us to the letter order
    //
    public void letterOrder(View view){
        charOderIntent = new Intent(this,LetterOrderActivity.class);

        // The ad, when one is ready, is shown before the activity change. The activity is started
        // either way.
        if(AdBuddiz.isReadyToShowAd(this)) {
            AdBuddiz.showAd(this);
            startActivity(charOderIntent);

        }else {
            startActivity(charOderIntent);
        }
    }


    // * Function that takes care of diaplay the wrong responses
    //
    public void wrongDialog(String toDisplay) {
        //get the view of the layout
        final View wrongView = getLayoutInflater().inflate(R.layout.dialogsboxes, null);
        Button continueButton = (Button) wrongView.findViewById(R.id.Continue);
        Button tryAgainButton = (Button) wrongView.findViewById(R.id.tryAgain);

        //get the instance of the textView on the wrongView layout
        textView = (TextView) wrongView.findViewById(R.id.wrong);
        textView.setText(toDisplay);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        //Initialize the dialog
        dialogClose=new Dialog(this);
        dialogClose.setCancelable(false);
        // The feature must be requested before setContentView() or the call throws.
        dialogClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogClose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogClose.setContentView(wrongView);

        Animation wrongAnimation = AnimationUtils.loadAnimation(this,R.anim.blink);
        textView.startAnimation(wrongAnimation);

        dialogClose.show();

        //click listener for the continue button
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                dialogClose.dismiss();
                // tryContinue tells the dismiss listener that a button closed the dialog, so the
                // listener leaves "ENTER" on the button.
                tryContinue = true;
                // Any delay other than 3000 makes countDown() ask a new question. 300 gives a
                // short pause after the dialog closes.
                delay = 300;
                countDown();
                textView.clearAnimation();
            }
        });

        // click listener for try again button
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                //dismiss the dailog
                dialogClose.dismiss();
                tryContinue = true;
                // The timer was cancelled in enterState(), so the same question resumes from the
                // remaining seconds.
                myTimer =new MyTimer(timeVal*1000,1000);
                myTimer.start();

                textView.clearAnimation();

            }

        });


        //dismiss listener for the dialog
        dialogClose.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface p1) {

                // A dismiss that did not come through either button resets the round to "NEW". The
                // flag is cleared so the next dialog starts fresh.
                if(!tryContinue){
                    enterView.setText("NEW");
                }else {
                    tryContinue=false;
                }

            }
        });

    }

    // Function to handle correct dialogs
    public void correctDialog(String toDisplay){
        View dialogView=getLayoutInflater().inflate(R.layout.correctdialog, null);

        correctView=(TextView) dialogView.findViewById(R.id.correct);
        correctView.setText(toDisplay);
        // The text size is 4% of the screen width in pixels, for example 1080 px gives 43.2 px.
        correctView.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenWidth*4/100);
        correctView.setGravity(Gravity.CENTER_HORIZONTAL);
        correctView.setTextColor(Color.parseColor("#ff5eff1c")); //set the text color

        dialogClose=new Dialog(this);
        dialogClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogClose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogClose.setContentView(dialogView);

        //load the animation
        Animation animation=AnimationUtils.loadAnimation(this,R.anim.rotater);
        correctView.startAnimation(animation);

        dialogClose.show();

        //countdown function
        delay=3000;
        countDown();
    }

    //code to implement the countdounwait
    public void countDown(){
        final Handler handler=new Handler();
        // The delay and the dialog are taken now, so a dialog opened later is neither closed nor
        // turned into a new question by this run.
        final int postedDelay=delay;
        final Dialog postedDialog=dialogClose;
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                if(postedDelay==3000){
                    postedDialog.dismiss();
                    correctView.clearAnimation();

                    // 500 is the restart value set by enterState() and checkFirstRun(), so no
                    // bonus is paid then. At 0 seconds none is paid either.
                    if(timeVal>0 && timeVal!=500){
                        bonus();
                    }

                }else{
                    choiceGen();
                }

            }
        },delay);
    }

    //code to check and read the two data
    public void checkFirstRun(){
        TextView timeView=(TextView) findViewById(R.id.timer);
        time timeObject=new time(this);

        TextView scoreView=(TextView) findViewById(R.id.score);

        int currentVersionCode;
        // If the package info cannot be read, nothing is loaded and timeVal stays 0.
        try {
            currentVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // Get saved version code
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // -1 means no version was ever saved, that is, a first run.
        int prevVersion = prefs.getInt("version_code", -1);

        // Same version as the last run
        if(currentVersionCode==prevVersion){
            timeVal=timeObject.timeRead();
            timeView.setText(String.valueOf(timeVal));
            score=scoreAlpha.scoreRead();
            scoreView.setText(String.valueOf(score));

        }else {
            // This is a newly installed app or first run
            if (prevVersion == -1) {

                ScoreLetterOrder scoreLetterOrder = new ScoreLetterOrder(this);
                scoreLetterOrder.scoreLetterOrderWrite(score);

                timeView.setText(String.valueOf(120));
                // A first run stores 500 seconds and writes the starting scores for both games.
                timeVal=500;
                timeObject.timeWrite(timeVal);

                scoreAlpha.scoreWrite(score);



            // This is an upgraded app
            } else if (currentVersionCode > prevVersion) {
                timeVal=timeObject.timeRead();
                timeView.setText(String.valueOf(timeVal));
                score=scoreAlpha.scoreRead();
                scoreView.setText(String.valueOf(score));

            }

            // Update the shared preferences with the current version code
            prefs.edit().putInt("version_code", currentVersionCode).apply();
        }

    }



    // * Functions to handle on start on stop
    //
    @Override
    protected void onStop(){
        super.onStop();

        //cancel the timer and drop the instance
        myTimer.cancel();
        myTimer =null;

    }

    @Override
    protected void onStart(){
        super.onStart();

        //set the timer to be able to run again

        if(myTimer==null){
            // Built before timeVal is reloaded below, so it uses the value held in memory.
            // choiceGen() replaces it with one that uses the current time.
            myTimer=new MyTimer(timeVal*1000,1000);
        }

        //set the timeView
        time timeObject=new time(this);
        timeVal=timeObject.timeRead();
        TextView timeView=(TextView) findViewById(R.id.timer);
        timeView.setText(String.valueOf(timeVal));

    }

    @Override
    public void onBackPressed(){

        new AlertDialog.Builder(this)
                .setMessage("Do you really want to quit?")
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // super is used here because this method only opens the confirm dialog.
                        // Only "yes" runs the normal back action.
                        AlphabetActivity.super.onBackPressed();
                    }
                })
                .create().show();
    }


    public void bonus(){
        final ImageView extraLife = (ImageView) findViewById(R.id.extra_life);
        // The icon slides right by 40% of the screen width over 2 s, for example 432 px on a 1080
        // px screen.
        TranslateAnimation lifeAnimation = new TranslateAnimation(0,screenWidth*40/100,0,0);
        lifeAnimation.setFillAfter(true);
        lifeAnimation.setDuration(2000);
        extraLife.startAnimation(lifeAnimation);

        lifeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                extraLife.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation extraLifeAnimation=AnimationUtils.loadAnimation(AlphabetActivity.this,R.anim.life_rotate);
                extraLife.startAnimation(extraLifeAnimation);
                extraLifeToUp();
                extraLife.setVisibility(View.INVISIBLE);

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    //Function to make the time got the extra life button
    public void extraLifeToUp(){
        final Handler extraLifeHandler=new Handler();

        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                // An earlier payout may have paid this bank already. Nothing is left to pay then.
                if(lifeTopUp<=0){
                    return;
                }
                TextView timeView = (TextView) findViewById(R.id.timer);
                time timeObject = new time(AlphabetActivity.this);
                timeVal++;
                lifeTopUp--;
                timeObject.timeWrite(timeVal);
                timeView.setText(String.valueOf(timeVal));

                // Reposts every 100 ms, moving one banked second into the clock each time. For
                // example, 5 banked seconds take 0.5 s to pay out.
                extraLifeHandler.postDelayed(this,100);

                if(lifeTopUp==0){
                    // The repost above is removed once the bank reaches 0, which ends the loop.
                    extraLifeHandler.removeCallbacks(this);
                }

            }
        };
        extraLifeHandler.postDelayed(runnable,100);

    }



    //Class to handle the custom timer class
    private class MyTimer extends CountDownTimer{

        /**
         * The time is saved on every tick, so the stored value follows the clock.
         */
        time timeObject=new time(AlphabetActivity.this);
        /**
         * The seconds this timer set last. A higher timeVal means banked seconds were paid in.
         */
        int timerVal=timeVal;

        public MyTimer(long timeLeft, long timeInterval) {
            super(timeLeft,timeInterval);
        }
        @Override
        public void onTick(long timeLeft){
            // Seconds paid in since the last tick are added to the time left, and the clock
            // starts again from there.
            if(timeVal>timerVal){
                cancel();
                myTimer=new MyTimer(timeLeft+(timeVal-timerVal)*1000L,1000);
                myTimer.start();
                return;
            }

            // Integer division rounds down, for example 29999 ms shows 29.
            int intTime=(int)(timeLeft/1000);
            TextView timeView=(TextView) findViewById(R.id.timer);
            timeView.setText(String.valueOf(intTime));
            timeObject.timeWrite(intTime);
            timeVal=intTime;
            timerVal=intTime;

            // The clock blinks only in the last 10 seconds. Otherwise any blink is stopped.
            if (timeVal<=10){
                lifeButton.startAnimation(timeLayoutAnimation);
            }else
                lifeButton.clearAnimation();

        }

        @Override
        public void onFinish(){
            correctDialog("Sorry, Time Is UP!\nPress NEW");
            TextView timeView=(TextView) findViewById(R.id.timer);
            timeView.setText("0");
            // The stored time is set to 0, so the next start reads 0 and blocks new rounds until a
            // restart.
            timeObject.timeWrite(0);
            timeVal=0;

            enterView.setText("NEW");

            //ad buddiz implementation on end screen
            if(AdBuddiz.isReadyToShowAd(AlphabetActivity.this)) {
                AdBuddiz.showAd(AlphabetActivity.this);
            }
        }
    }


}
