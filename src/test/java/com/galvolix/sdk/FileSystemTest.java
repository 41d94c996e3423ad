/*
 * Checks the platform's 500-range file codes against real files under the activity's cache folder.
 * The tests cover creating, writing, reading, sizing, copying and deleting files, resolving app
 * folders, uploading and downloading through a local HTTP server, and unzipping. Transfers and
 * unzip answer at once and report their outcome later through a callback, which the tests wait
 * for.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;

public class FileSystemTest extends PlatformTestBase {

    String dir() {
        return activity.getCacheDir() + "/galvolix";
    }

    @Test
    public void filesAreMadeReadCopiedAndRemoved() throws Exception {
        String file = dir() + "/a/f.txt";
        assertEquals("true", js(500, dir() + "/a"));
        assertEquals("true", js(502, new JSONObject().put("path", file).put("content", "内容").toString()));
        // Writing needs a path; JSON without one answers error.
        assertEquals("error", js(502, "{\"content\":\"x\"}"));
        assertEquals("true", js(505, file));
        assertEquals("false", js(505, ""));
        assertEquals("内容", js(503, file));
        // The size is in bytes: the two characters 内容 take 3 bytes each in UTF-8, giving 6. A
        // missing file gives -1.
        assertEquals("6", js(510, file));
        assertEquals("-1", js(510, dir() + "/none"));

        String copy = dir() + "/b/g.txt";
        // Copying creates the missing target folder b itself.
        assertEquals("success", js(509, new JSONObject().put("remotepath", file).put("targetpath", copy).toString()));
        assertEquals("内容", js(503, copy));
        // A missing source answers notexists even though no targetpath is given.
        assertEquals("notexists", js(509, new JSONObject().put("remotepath", dir() + "/none").toString()));

        assertEquals("true", js(504, file));
        assertEquals("false", js(505, file));
        // Removing a folder that still holds a/ and b/g.txt deletes it together with all its
        // contents.
        assertEquals("true", js(501, dir()));
        assertFalse(new File(dir()).exists());
    }

    @Test
    public void pathsPointIntoTheAppsFolders() {
        // Code 511 resolves a named app folder, GALVOLIX by default. Codes 512, 514 and 515 give
        // the cache, files and database paths, and 515 with no name answers an empty string.
        assertEquals(activity.getDir("GALVOLIX", 0).getAbsolutePath(), js(511, ""));
        assertEquals(activity.getDir("saves", 0).getAbsolutePath(), js(511, "saves"));
        assertEquals(activity.getCacheDir().getAbsolutePath(), js(512, ""));
        assertEquals(activity.getFilesDir().getAbsolutePath(), js(514, ""));
        assertEquals(activity.getDatabasePath("db").getAbsolutePath(), js(515, "db"));
        assertEquals("", js(515, ""));
    }

    @Test
    public void uploadAndDownloadOverHttp() throws Exception {
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system pick a free port on the loopback address. The handler records the
        // archor header first and then the request body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.append(exchange.getRequestHeaders().getFirst("archor"))
                    .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "served".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/f";
        try {
            String file = dir() + "/up.txt";
            js(502, new JSONObject().put("path", file).put("content", "upload me").toString());
            JSONObject headers = new JSONObject().put("archor", "tester");
            // The upload answers success at once; its status and the server's body arrive later
            // through callback 506.
            assertEquals("success", js(506, new JSONObject().put("url", url).put("path", file).put("headers", headers).toString()));
            JSONObject uploaded = new JSONObject(awaitCallback(506));
            assertEquals(200, uploaded.getInt("code"));
            assertEquals("served", uploaded.getString("body"));
            // The header comes first in received, while the body only has to contain the file's
            // text, whatever wraps it.
            assertTrue(received.toString(), received.toString().startsWith("tester"));
            assertTrue(received.toString(), received.toString().contains("upload me"));

            String saved = dir() + "/down.txt";
            assertEquals("success", js(507, new JSONObject().put("url", url).put("path", saved).toString()));
            JSONObject downloaded = new JSONObject(awaitCallback(507));
            assertEquals(200, downloaded.getInt("code"));
            assertEquals(saved, downloaded.getString("path"));
            assertEquals("served", js(503, saved));
        } finally {
            server.stop(0);
        }
        // These run after the server has stopped, which shows that an empty url or a missing
        // upload file is refused without any request.
        assertEquals("failed with empty url", js(506, "{\"path\":\"x\"}"));
        assertEquals("failed with upload file is not exists.", js(506, new JSONObject().put("url", url).put("path", dir() + "/none").toString()));
        assertEquals("failed with empty url", js(507, "{}"));
    }

    @Test
    public void downloadFromAClosedPortAnswersMinusOne() throws Exception {
        int port;
        // Binding to port 0 and closing at once yields a port with nothing listening, so the
        // download fails and its callback code is -1.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        js(507, new JSONObject().put("url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/f").toString());
        assertEquals(-1, new JSONObject(awaitCallback(507)).getInt("code"));
    }

    @Test
    public void unzipWritesFoldersAndContentsAndSkipsEntriesOutside() throws Exception {
        File zip = new File(dir(), "pack.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("d/"));
            out.putNextEntry(new ZipEntry("d/a.txt"));
            out.write("aaa".getBytes(StandardCharsets.UTF_8));
            // An entry with .. would resolve to dir() itself, one level above the target, and the
            // test asserts that nothing is written there.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        String target = dir() + "/out";
        js(508, new JSONObject().put("zip", zip.getPath()).put("path", target).toString());
        // Success is reported as success, then a comma and the zip's path.
        assertEquals("success," + zip.getPath(), awaitCallback(508));
        assertTrue(new File(target, "d").isDirectory());
        assertEquals("aaa", new String(Files.readAllBytes(new File(target, "d/a.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(dir(), "evil.txt").exists());
    }

    @Test
    public void unzipOfAMissingZipOrEmptyPathFails() throws Exception {
        // A missing zip fails both with and without a path. Each call answers through callback
        // 508, and the awaited answer is failed followed by the zip's path.
        js(508, new JSONObject().put("zip", dir() + "/none.zip").put("path", dir()).toString());
        js(508, new JSONObject().put("zip", dir() + "/none.zip").toString());
        assertEquals("failed," + dir() + "/none.zip", awaitCallback(508));
        assertEquals(2, callbacks(508).size());
    }
}
