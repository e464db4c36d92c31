/*
 * Serializable holder for one training mode name, set at construction or through the setter.
 * toString gives TgrTrainingModel{name=...}, so the name Relax prints as
 * TgrTrainingModel{name=Relax}.
 */
package com.selviro.deqianarj.domedb;

import java.io.Serializable;

public class TgrTrainingModelDB implements Serializable {
    private String TrainingModelName;//训练模式名称

    public String getTrainingModelName() {
        return TrainingModelName;
    }

    public void setTrainingModelName(String trainingModelName) {
        TrainingModelName = trainingModelName;
    }

    public TgrTrainingModelDB(String trainingModelName) {
        TrainingModelName = trainingModelName;
    }

    @Override
    public String toString() {
        return "TgrTrainingModel{" +
                "name=" + TrainingModelName +
                '}';
    }
}
