package com.dorvotor.rer.shortcasesinsurgery.objects;

/**
 * Best result of one subcase as stored in performance_tab. caseId is the subcase's global number
 * (subcase_tab.id, 1 to 32), not its case number; accuracy is a percentage and duration is in
 * seconds.
 */
public class Performance {
    private int caseId;
    private int accuracy;
    private int duration;

    /**
     * All three values are fixed here; there are no setters. For example, accuracy 80 and duration
     * 95 mean 80% in 95 seconds.
     */
    public Performance(int caseId,int accuracy,int duration){
        this.caseId=caseId;
        this.accuracy=accuracy;
        this.duration=duration;
    }

    public int getCaseId(){
        return this.caseId;
    }

    public int getAccuracy(){
        return this.accuracy;
    }

    public int getDuration(){
        return this.duration;
    }
}
