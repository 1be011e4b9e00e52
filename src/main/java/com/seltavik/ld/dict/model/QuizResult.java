/*
 * Immutable record of one quiz outcome: every count, the percentage, momentum and growth are set
 * in a single constructor and only read back. Which counts carry meaning depends on quizType, so
 * readers check it before using either the attempt counts or the right and wrong counts.
 */
package com.seltavik.ld.dict.model;

/**
 * One saved quiz result. Type 1 is a multiple-answer quiz (first, second and third attempts),
 * type 0 a knockout quiz (right or wrong). Momentum and growth are written once the score card
 * has compared the result with the earlier ones.
 */
public class QuizResult {

    private final int quizId;
    private final int quizType;
    private final String title;
    private final int firstAttemptCount;
    private final int secondAttemptCount;
    private final int thirdAttemptCount;
    private final int wrongCount;
    private final int rightCount;
    private final int totalCount;
    /**
     * Stored exactly as given; nothing here derives it from rightCount and totalCount.
     */
    private final double percentage;
    /**
     * Free text chosen by whoever builds the result; this class places no limits on its values.
     */
    private final String momentum;
    private final int growth;

    /**
     * Twelve positional parameters with several adjacent ints, so arguments must follow the field
     * order exactly; the compiler cannot catch two swapped counts.
     */
    public QuizResult(int quizId, int quizType, String title, int firstAttemptCount,
                      int secondAttemptCount, int thirdAttemptCount, int wrongCount, int rightCount,
                      int totalCount, double percentage, String momentum, int growth) {
        this.quizId = quizId;
        this.quizType = quizType;
        this.title = title;
        this.firstAttemptCount = firstAttemptCount;
        this.secondAttemptCount = secondAttemptCount;
        this.thirdAttemptCount = thirdAttemptCount;
        this.wrongCount = wrongCount;
        this.rightCount = rightCount;
        this.totalCount = totalCount;
        this.percentage = percentage;
        this.momentum = momentum;
        this.growth = growth;
    }

    public int getQuizId() {
        return quizId;
    }

    public int getQuizType() {
        return quizType;
    }

    public String getTitle() {
        return title;
    }

    public int getFirstAttemptCount() {
        return firstAttemptCount;
    }

    public int getSecondAttemptCount() {
        return secondAttemptCount;
    }

    public int getThirdAttemptCount() {
        return thirdAttemptCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getMomentum() {
        return momentum;
    }

    /** 1 up, -1 down, 0 level against the average of the earlier results. */
    public int getGrowth() {
        return growth;
    }
}
