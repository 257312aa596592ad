package com.dorvotor.rer.shortcasesinsurgery.objects;

/**
 * One row of subcase_tab. imageId is a drawable name such as "ic1_1"; the list screens resolve it
 * and keep the resource id in imageResourceId, which stays 0 until set.
 */
public class SubCase {
    private int caseId;
    private int subcaseId;
    private String imageId;
    private String subcaseName;
    private int imageResourceId;

    /**
     * imageResourceId is not a constructor argument. It is 0 until setImageResourceId is called,
     * so 0 means not yet resolved.
     */
    public SubCase(int caseId,int subcaseId,String imageId,String subcaseName){
        this.caseId=caseId;
        this.subcaseId=subcaseId;
        this.imageId=imageId;
        this.subcaseName=subcaseName;
    }

    public int getCaseId(){
        return this.caseId;
    }

    /**
     * This is the number within its case. Together with getCaseId it names one subcase.
     */
    public int getSubCaseId(){
        return this.subcaseId;
    }

    public String getImageId(){
        return this.imageId;
    }

    public String getSubCaseName(){
        return this.subcaseName;
    }

    public int getImageResourceId(){
        return this.imageResourceId;
    }
    public void setImageResourceId(int imageResourceId){
        this.imageResourceId=imageResourceId;
    }
}
