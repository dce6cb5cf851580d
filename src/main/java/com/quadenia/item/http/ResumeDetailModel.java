/*
 * Holds the details of one resume as plain fields with getters and setters, plus three nested
 * beans for the job wish, each education entry and each history title. No method checks or
 * transforms anything: each setter stores the given value or reference as is, and each getter
 * returns it. The outer class and all three nested beans implement Serializable, because Java
 * serialization needs that of every object it reaches. Int fields read 0 and object fields read
 * null until they are set.
 */
package com.quadenia.item.http;

import java.io.Serializable;
import java.util.List;

public class ResumeDetailModel implements Serializable {

    /**
     * Kept fixed so that streams written before later edits to this class still deserialize;
     * changing it makes reading older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6954297787875390721L;
    private int id;
    private String cv_name;
    private int cv_sex;
    private int cv_age;
    private String cv_phone;
    private int height;
    private String cv_photo_url;
    private int edu_status;
    /**
     * Typed as Object, so any value can be stored here and callers must check its runtime type
     * before casting. Serializing the model only succeeds if this value is itself serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    private Object edu_top_Level_ext;
    private String health_cert;
    private String evaluation;
    private String cv_city;
    private JobDreamBean job_dream;
    private List<EduBean> edu;
    /**
     * Wildcard lists: their elements can only be read as Object, and nothing but null can be added
     * through these references.
     */
    private List<?> work;
    private List<?> skill;
    private List<VitaeHistoryBean> vitae_history;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCv_name() {
        return cv_name;
    }

    public void setCv_name(String cv_name) {
        this.cv_name = cv_name;
    }

    public int getCv_sex() {
        return cv_sex;
    }

    public void setCv_sex(int cv_sex) {
        this.cv_sex = cv_sex;
    }

    public int getCv_age() {
        return cv_age;
    }

    public void setCv_age(int cv_age) {
        this.cv_age = cv_age;
    }

    public String getCv_phone() {
        return cv_phone;
    }

    public void setCv_phone(String cv_phone) {
        this.cv_phone = cv_phone;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCv_photo_url() {
        return cv_photo_url;
    }

    public void setCv_photo_url(String cv_photo_url) {
        this.cv_photo_url = cv_photo_url;
    }

    public int getEdu_status() {
        return edu_status;
    }

    public void setEdu_status(int edu_status) {
        this.edu_status = edu_status;
    }

    public Object getEdu_top_Level_ext() {
        return edu_top_Level_ext;
    }

    public void setEdu_top_Level_ext(Object edu_top_Level_ext) {
        this.edu_top_Level_ext = edu_top_Level_ext;
    }

    public String getHealth_cert() {
        return health_cert;
    }

    public void setHealth_cert(String health_cert) {
        this.health_cert = health_cert;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getCv_city() {
        return cv_city;
    }

    public void setCv_city(String cv_city) {
        this.cv_city = cv_city;
    }

    public JobDreamBean getJob_dream() {
        return job_dream;
    }

    public void setJob_dream(JobDreamBean job_dream) {
        this.job_dream = job_dream;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this model.
     */
    public List<EduBean> getEdu() {
        return edu;
    }

    public void setEdu(List<EduBean> edu) {
        this.edu = edu;
    }

    public List<?> getWork() {
        return work;
    }

    public void setWork(List<?> work) {
        this.work = work;
    }

    public List<?> getSkill() {
        return skill;
    }

    public void setSkill(List<?> skill) {
        this.skill = skill;
    }

    public List<VitaeHistoryBean> getVitae_history() {
        return vitae_history;
    }

    /**
     * Keeps the caller's list reference as is; passing null clears the history.
     */
    public void setVitae_history(List<VitaeHistoryBean> vitae_history) {
        this.vitae_history = vitae_history;
    }

    /**
     * Groups four untyped lists, whose elements come back only as Object, just like the outer
     * wildcard lists.
     */
    public static class JobDreamBean implements Serializable {

        private static final long serialVersionUID = 8155263304907879403L;
        private List<?> day;
        private List<?> post;
        private List<?> period;
        private List<?> job_type;

        public List<?> getDay() {
            return day;
        }

        public void setDay(List<?> day) {
            this.day = day;
        }

        public List<?> getPost() {
            return post;
        }

        public void setPost(List<?> post) {
            this.post = post;
        }

        public List<?> getPeriod() {
            return period;
        }

        public void setPeriod(List<?> period) {
            this.period = period;
        }

        public List<?> getJob_type() {
            return job_type;
        }

        public void setJob_type(List<?> job_type) {
            this.job_type = job_type;
        }
    }

    /**
     * Holds the title string of one entry in vitae_history.
     */
    public static class VitaeHistoryBean implements Serializable {

        private static final long serialVersionUID = 1009102992713421188L;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One education entry. Its dates stay raw Strings, so nothing here parses them or checks that
     * access_date comes before graduate_date.
     */
    public static class EduBean implements Serializable {

        private static final long serialVersionUID = 1873594641805182893L;
        private String school;
        private String major;
        private String edu_level_ext;
        private String access_date;
        private String graduate_date;
        private String experience;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getEdu_level_ext() {
            return edu_level_ext;
        }

        public void setEdu_level_ext(String edu_level_ext) {
            this.edu_level_ext = edu_level_ext;
        }

        public String getAccess_date() {
            return access_date;
        }

        public void setAccess_date(String access_date) {
            this.access_date = access_date;
        }

        public String getGraduate_date() {
            return graduate_date;
        }

        public void setGraduate_date(String graduate_date) {
            this.graduate_date = graduate_date;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }
    }
}
