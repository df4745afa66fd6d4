/*
 * Holds a reply about detected faces as a tree of nested holders: top-level status and log fields,
 * a ResultBean with a face count and face list, and per-face location and angle objects. Unlike
 * the other reply beans beside it, it does not extend BaseCommonBean, so it carries only the
 * fields declared here. Every level has public fields plus getters and setters that store and
 * return values unchanged. Reaching a face's coordinates goes through result, then face_list, then
 * an entry's location, and any of these is null if never set.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import java.util.List;

public class PhotoCountByBaiDuRsp    {

    /**
     * Accessor names keep the underscores of the field names, as in getError_code and setLog_id.
     */
    public int error_code;
    public String error_msg;
    public String log_id;
    public String timestamp;
    /**
     * timestamp and cached are held as String, not as numbers or booleans, so the caller has to
     * parse them before any comparison or arithmetic.
     */
    public String cached;
    /**
     * Null until set; check it before reading face_num or face_list.
     */
    public ResultBean result;

    public String getCached() {
        return cached;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getLog_id() {
        return log_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCached(String cached) {
        this.cached = cached;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class ResultBean {

        /**
         * face_num and face_list are stored separately, and nothing keeps face_num equal to
         * face_list.size(), so use the list's size when iterating.
         */
        public int face_num;
        public List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public int getFace_num() {
            return face_num;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        public void setFace_num(int face_num) {
            this.face_num = face_num;
        }

        public static class FaceListBean {

            public String face_token;
            public LocationBean location;
            /**
             * face_probability is a String, so a threshold test such as above 0.9 needs
             * Double.parseDouble first. That call throws NumberFormatException on non-numeric text
             * and NullPointerException on null.
             */
            public String face_probability;
            public AngleBean angle;

            public AngleBean getAngle() {
                return angle;
            }

            public String getFace_probability() {
                return face_probability;
            }

            public String getFace_token() {
                return face_token;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setAngle(AngleBean angle) {
                this.angle = angle;
            }

            public void setFace_probability(String face_probability) {
                this.face_probability = face_probability;
            }

            public void setFace_token(String face_token) {
                this.face_token = face_token;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            /**
             * left and top are doubles, while width, height and rotation are Strings. Finding a
             * box's right edge means parsing width first: left 10.5 with width "40" gives 50.5.
             */
            public static class LocationBean {

                public double left;
                public double top;
                public String width;
                public String height;
                public String rotation;

                public String getHeight() {
                    return height;
                }

                public double getLeft() {
                    return left;
                }

                public String getRotation() {
                    return rotation;
                }

                public double getTop() {
                    return top;
                }

                public String getWidth() {
                    return width;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public void setRotation(String rotation) {
                    this.rotation = rotation;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }

            /**
             * Holds three angles as doubles, each 0.0 if the object was built without setting it.
             */
            public static class AngleBean {

                public double yaw;
                public double pitch;
                public double roll;

                public double getPitch() {
                    return pitch;
                }

                public double getRoll() {
                    return roll;
                }

                public double getYaw() {
                    return yaw;
                }

                public void setPitch(double pitch) {
                    this.pitch = pitch;
                }

                public void setRoll(double roll) {
                    this.roll = roll;
                }

                public void setYaw(double yaw) {
                    this.yaw = yaw;
                }
            }
        }
    }
}
