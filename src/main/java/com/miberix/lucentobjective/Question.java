package com.miberix.lucentobjective;

/**
 * One quiz question, in two shapes:
 * <ul>
 * <li>as read by Gson from the server (current affairs) and from the question files in the
 * assets: the JSON keys {@code question}, {@code optiona}..{@code optiond}, {@code answer} (the
 * letter "a".."d") and {@code note} (the explanation, "_" for none), read through the getters;</li>
 * <li>as a row of a result screen, built with the 8-argument constructor and read through the
 * public fields.</li>
 * </ul>
 * The constructor fills both shapes, so each reader sees the same question.
 */
public class Question {
    // JSON shape (Gson fills these by name).
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String answer;
    private String note;

    // Result-row shape. The question text is read both as question and as questionText.
    public String question;
    public String questionText;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String correctAnswer;
    public String selectedAnswer;
    public String explanation;

    /** For Gson. */
    public Question() {
    }

    public Question(String question, String optionA, String optionB, String optionC, String optionD,
                    String correctAnswer, String selectedAnswer, String explanation) {
        this.question = question;
        this.questionText = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
        this.selectedAnswer = selectedAnswer;
        this.explanation = explanation;
        this.optiona = optionA;
        this.optionb = optionB;
        this.optionc = optionC;
        this.optiond = optionD;
        this.answer = correctAnswer;
        this.note = explanation;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptiona() {
        return optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public String getAnswer() {
        return answer;
    }

    public String getNote() {
        return note;
    }
}
