/*
 * A Gson model of the subjects reply, in which each SubjectBean carries the object id used to open
 * its articles and the name shown in the list.
 */
package com.dorvinix.xingba.beans;

/**
 * The subjects, each a list of articles.
 */
public class Subject extends BaseBean<Subject.SubjectBean> {

    public static class SubjectBean {
        private String objectId;
        private String subjectName;

        public String getObjectId() {
            return objectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
