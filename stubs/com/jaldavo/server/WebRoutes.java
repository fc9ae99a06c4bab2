// Stand-in for the company's web servers as the H5 container reaches them: the pages it loads and
// the files its bridge downloads and opens, served by the local Backend from its "webFiles" table.
// Not the vendor's code.
//
// A row is {path, contentType, content}: path below the server root ("h5/index.html",
// "files/docs/guide.pdf"), content the file's text, with "${base}" put in as in the JSON replies.
package com.jaldavo.server;

import com.google.gson.JsonObject;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;

public class WebRoutes implements Routes {

    @Override
    public void register(Backend b) {
        // a page of the web apps
        b.get("/h5/{page}", false, req -> file(b, "h5/" + req.pathParam("page")));

        // a document the pages hand out for download or viewing
        b.get("/files/docs/{file}", false, req -> file(b, "files/docs/" + req.pathParam("file")));
    }

    /** The file at path; a path nobody put there fails the request (status 500), so no body is taken for it. */
    private static Request.Part file(Backend b, String path) throws FileNotFoundException {
        JsonObject row = Backend.find("webFiles", "path", path);
        if (row == null) throw new FileNotFoundException(path);
        Request.Part file = new Request.Part();
        file.filename = path.substring(path.lastIndexOf('/') + 1);
        file.contentType = Backend.str(row, "contentType");
        String base = b.baseUrl();
        file.bytes = Backend.str(row, "content").replace("${base}", base.substring(0, base.length() - 1))
                .getBytes(StandardCharsets.UTF_8);
        return file;
    }
}
