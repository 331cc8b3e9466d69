package br.com.lanrivel.cegonheiro.network;

/**
 * One file part of a multipart request (VolleyMultipartRequest). The content may be null, which
 * sends an empty file.
 */
public class DataPart {
    private String fileName;
    private byte[] content;
    private String type;

    public DataPart(String fileName, byte[] content, String type) {
        this.fileName = fileName;
        this.content = content;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
