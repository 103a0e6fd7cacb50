/*
 * Holds one assigned exercise as parsed from the server, with nullable boxed numbers and getters
 * only, and carries it between screens as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An exercise assigned in a workout. exercise_id is the assigned exercise's id, exercise_db_id the
 * library exercise it comes from; type is "exercise" or "cardio"; superset is 1 inside a superset.
 * tracked_items lists the fields the trainer tracks, by key, in display order.
 */
public class Exercise implements Parcelable {
    private String exercise_id;
    /**
     * Boxed Integer so an absent value stays null; writeValue and readValue carry that null
     * through a Parcel, which writeInt could not.
     */
    private Integer exercise_db_id;
    private String name;
    private String type;
    private Integer sets;
    private Integer superset;
    /**
     * Start empty for an instance built with the no-argument constructor; a Parcel read replaces
     * them with the lists read from the parcel.
     */
    private ArrayList<String> tracked_items = new ArrayList<>();
    private ArrayList<SetData> set_data = new ArrayList<>();
    private String preview_src;
    private String demo_link;
    private String demo_video;
    private String youtube_id;

    public Exercise() {
    }

    /**
     * Reads must match writeToParcel field for field: adding, removing or reordering a field on
     * one side only shifts every later read onto the wrong value.
     */
    protected Exercise(Parcel in) {
        exercise_id = in.readString();
        exercise_db_id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        type = in.readString();
        sets = (Integer) in.readValue(Integer.class.getClassLoader());
        superset = (Integer) in.readValue(Integer.class.getClassLoader());
        tracked_items = in.createStringArrayList();
        // SetData.CREATOR rebuilds each set, matching writeTypedList on the write side.
        set_data = in.createTypedArrayList(SetData.CREATOR);
        preview_src = in.readString();
        demo_link = in.readString();
        demo_video = in.readString();
        youtube_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exercise_id);
        dest.writeValue(exercise_db_id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeValue(sets);
        dest.writeValue(superset);
        dest.writeStringList(tracked_items);
        dest.writeTypedList(set_data);
        dest.writeString(preview_src);
        dest.writeString(demo_link);
        dest.writeString(demo_video);
        dest.writeString(youtube_id);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    public String getExercise_id() {
        return exercise_id;
    }

    public Integer getExercise_db_id() {
        return exercise_db_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getSets() {
        return sets;
    }

    public Integer getSuperset() {
        return superset;
    }

    /**
     * Returns the stored list itself, so changes made through it change this exercise.
     */
    public ArrayList<String> getTracked_items() {
        return tracked_items;
    }

    public ArrayList<SetData> getSet_data() {
        return set_data;
    }

    public String getPreview_src() {
        return preview_src;
    }

    public String getDemo_link() {
        return demo_link;
    }

    public String getDemo_video() {
        return demo_video;
    }

    public String getYoutube_id() {
        return youtube_id;
    }
}
