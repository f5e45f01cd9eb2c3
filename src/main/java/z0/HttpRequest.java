/*
 * Describes one upload request: a required body and file name, optional flags and content type,
 * and a payload given as a file path, raw bytes or a stream. The nested Builder collects the
 * common fields. setFile, setContent and setStream each call build, attach their payload and
 * return the finished request rather than the Builder. A request from build alone carries no
 * payload.
 */
package z0;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

public class HttpRequest {
    public String fileName;
    public Object body;
    public byte[] content;
    public String filePath;
    public int flags;
    public OkInputStream stream;
    public String contentType;

    public HttpRequest() {
    }

    public int getFlags() {
        return this.flags;
    }

    public OkInputStream getStream() {
        return this.stream;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Object getBody() {
        return this.body;
    }

    public byte[] getContent() {
        return this.content;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * Chained setters return the Builder; the three payload setters end the chain. setBody and
     * setFileName reject null immediately, but only the check in build ensures both were called.
     */
    public static class Builder {
        public String fileName;
        public Object body;
        public int flags;
        public String contentType;

        public Builder setBody(Object body) {
            if (body == null) {
                throw new NullPointerException("request param is null");
            } else {
                this.body = body;
                return this;
            }
        }

        /**
         * Throws NullPointerException if the file name or body was never set, because build runs
         * first. The file is kept only as its absolute path and is not opened here.
         */
        public HttpRequest setFile(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            } else {
                HttpRequest request = this.build();
                request.filePath = file.getAbsolutePath();
                return request;
            }
        }

        public Builder setFileName(String fileName) {
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            } else {
                this.fileName = fileName;
                return this;
            }
        }

        public HttpRequest setContent(byte[] content) {
            if (content == null) {
                throw new NullPointerException("fileContent is null");
            } else {
                HttpRequest request = this.build();
                request.content = content;
                return request;
            }
        }

        /**
         * Fields are copied before validation. The file name is checked first, so a Builder
         * missing both fields reports the file name.
         */
        public final HttpRequest build() {
            HttpRequest request = new HttpRequest();
            request.body = this.body;
            request.flags = this.flags;
            request.contentType = this.contentType;
            request.fileName = this.fileName;
            if (this.fileName == null) {
                throw new NullPointerException("fileName param is null");
            } else if (this.body == null) {
                throw new NullPointerException("request param is null");
            } else {
                return request;
            }
        }

        public HttpRequest setStream(OkInputStream stream) {
            if (stream == null) {
                throw new NullPointerException("stream is null");
            } else {
                HttpRequest request = this.build();
                request.stream = stream;
                return request;
            }
        }

        /**
         * Unlike the other setters, content type and flags accept any value, including null and 0.
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
