package com.dorvotor.rer.shortcasesinsurgery.objects;

/**
 * One entry of the university spinner: a name and the drawable id of its logo (0 when no drawable
 * has that name). Same shape as Country.
 */
public class University {
    private int flag;
    private String name;

    public int getFlag(){
        return this.flag;
    }
    public void setFlag(int flag){
        this.flag=flag;
    }

    public String getName(){
        return this.name;
    }
    public void setName(String name){
        this.name=name;
    }
}
