/*
 * Carries one toast message as a kind code, a priority and two texts, name and info, each with a
 * plain getter and setter. name and info start as empty strings, so they stay non-null unless a
 * setter is given null.
 */
package p3;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class ToastMessage implements stream.StreamSerializable {
    public int kind;
    public int priority;
    public String info = "";
    public String name = "";

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }


    public void setInfo(String info) {
        this.info = info;
    }


    @Override
    public void write(final DataOutputStream out) throws Exception {
    }

    @Override
    public void read(final DataInputStream in) throws Exception {
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
