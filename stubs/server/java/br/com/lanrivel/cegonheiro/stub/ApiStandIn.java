/*
 * API server stand-in: a small in-memory HTTP server that replaces the app's real server (the one
 * behind Constants.WEBSERVICES_URL) with the 26 POST endpoints network/WebServices calls, JSON and
 * multipart/form-data bodies. Its state is seeded from stubs/server/seed.json (path relative to the
 * project root) and changes as the app uses it; nothing is persisted.
 *
 * Standalone: main(), port from the first argument or -Dstandin.port (default 8080).
 * In-process (tests): ApiStandIn.start(0) picks a free port; point Constants.WEBSERVICES_URL at url().
 * JDK com.sun.net.httpserver and org.json only.
 */
package br.com.lanrivel.cegonheiro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStandIn {
    public static final String SEED_FILE = "stubs/server/seed.json";
    public static final int PAGE_SIZE = 10;
    /** Same texts as the app's Constants.LOGIN_ERROR_STRING and SUPERVISOR_AUTH_ERROR_FLAG. */
    public static final String LOGIN_ERROR = "Usuário ou senha inválidos";
    public static final String SUPERVISOR_AUTH_FLAG = "[SUPERVISOR_AUTH]";

    static final int DRIVER = 2, INSPECTOR = 8;
    static final String DATE_TIME = "dd/MM/yyyy HH:mm:ss", API_DATE = "yyyy-MM-dd";
    static final Pattern PHONE = Pattern.compile("\\(\\d{2}\\) \\d{4,5}-\\d{4}");
    static final Pattern CPF = Pattern.compile("\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2}");
    static final Pattern IMAGE_NAME = Pattern.compile("(\\d+)_(\\d+)(?:_(\\d+))?");
    /** 1x1 PNG served for the logo URLs; a one-line PDF for the documents. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final String url;
    private boolean verbose;
    /** A server may answer a refusal with status 200 and "__error" "1"; with this set, this one does. */
    public volatile boolean refusalsWithStatus200;

    // state
    private JSONObject appdata;
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<Integer, JSONObject> shippers = new LinkedHashMap<>(), parks = new HashMap<>(), contacts = new HashMap<>(),
            companies = new HashMap<>(), categories = new HashMap<>(), cars = new LinkedHashMap<>();
    private final List<JSONObject> carriages = new ArrayList<>(), tradings = new ArrayList<>(), receipts = new ArrayList<>();
    // records
    private final List<JSONObject> positions = new ArrayList<>(), trackingErrors = new ArrayList<>(), uploads = new ArrayList<>(),
            bids = new ArrayList<>(), incidents = new ArrayList<>(), registrations = new ArrayList<>(),
            sentFiles = new ArrayList<>(), recoveries = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<Integer, byte[]> uploadData = new HashMap<>();
    private final Map<String, JSONObject> inspectionImages = new HashMap<>();
    private int nextId = 100000;

    private ApiStandIn(int port) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://localhost:" + server.getAddress().getPort();
        load(new JSONObject(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8)));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port (0 = a free one). */
    public static ApiStandIn start(int port) throws IOException, JSONException {
        return new ApiStandIn(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
        ApiStandIn standIn = start(port);
        standIn.verbose = true;
        System.out.println("API stand-in listening on " + standIn.url() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- read access for tests (copies) ----

    public synchronized JSONObject user(String username) { return copy(findUser(username)); }
    /** A carriage as the app receives it (driver's view: no user_data). */
    public synchronized JSONObject carriage(int id) throws JSONException { JSONObject c = findCarriage(id); return c == null ? null : carriageJson(c, null); }
    public synchronized List<JSONObject> positions() { return copies(positions); }
    public synchronized List<JSONObject> trackingErrors() { return copies(trackingErrors); }
    public synchronized List<JSONObject> uploads() { return copies(uploads); }
    public synchronized byte[] uploadData(int uploadId) { return uploadData.get(uploadId); }
    public synchronized List<JSONObject> bids() { return copies(bids); }
    public synchronized List<JSONObject> incidents() { return copies(incidents); }
    /** Records of /app/register-action-inspection: km, tank levels, plates, inspections, authentications. */
    public synchronized List<JSONObject> registrations() { return copies(registrations); }
    public synchronized List<JSONObject> sentFiles() { return copies(sentFiles); }
    public synchronized List<JSONObject> passwordRecoveries() { return copies(recoveries); }
    /** Push tokens by username. */
    public synchronized Map<String, String> tokens() { return new LinkedHashMap<>(tokens); }

    // ---- HTTP ----

    static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;

        ApiError(int status, String message) { this(status, message, null); }

        ApiError(int status, String message, String type) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    static class Req {
        String path;
        int page = 1;
        JSONObject json;                       // JSON body, or null for multipart
        Map<String, String> fields = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
    }

    static class Part {
        String name, filename, contentType;
        byte[] data;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                out = path.endsWith(".png") ? PNG : ("%PDF-1.4\n% " + path.substring(7) + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
                contentType = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith("/uploads/")) {
                synchronized (this) {
                    JSONObject upload = null;
                    for (JSONObject u : uploads)
                        if (path.equals("/uploads/" + u.getInt("id")))
                            upload = u;
                    if (upload == null)
                        throw new ApiError(404, "Arquivo não encontrado.");
                    out = uploadData.get(upload.getInt("id"));
                    contentType = upload.getString("content_type");
                }
            } else if (!ex.getRequestMethod().equals("POST")) {
                throw new ApiError(405, "Método não permitido.");
            } else {
                Req r = new Req();
                r.path = path;
                String query = ex.getRequestURI().getQuery();
                if (query != null) {
                    Matcher m = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query);
                    if (m.find())
                        r.page = Math.max(1, Integer.parseInt(m.group(1)));
                }
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.toLowerCase().startsWith("multipart/form-data"))
                    parseMultipart(ct, body, r);
                else
                    r.json = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
                JSONObject resp;
                synchronized (this) {
                    resp = dispatch(r);
                }
                resp.put("__error", "0");
                out = ascii(resp.toString());
            }
        } catch (ApiError e) {
            status = refusalsWithStatus200 ? 200 : e.status;
            out = ascii(error(e.getMessage(), e.type));
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            out = ascii(error("Requisição inválida: " + e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = ascii(error("Erro interno do servidor.", null));
        }
        if (verbose)
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String error(String message, String type) {
        try {
            JSONObject o = new JSONObject().put("__error", "1").put("__message", message);
            if (type != null)
                o.put("__type", type);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON with every non-ASCII character escaped, so any charset the client assumes reads it right. */
    private static byte[] ascii(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char ch : json.toCharArray()) {
            if (ch < 0x80)
                sb.append(ch);
            else
                sb.append(String.format("\\u%04x", (int) ch));
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** multipart/form-data: parts split at the boundary; text parts into fields, parts with a filename into files. */
    static void parseMultipart(String contentType, byte[] body, Req r) throws ApiError {
        Matcher bm = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(contentType);
        if (!bm.find())
            throw new ApiError(400, "Requisição multipart sem boundary.");
        byte[] delim = ("--" + (bm.group(1) != null ? bm.group(1) : bm.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;                                          // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n')
                start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next)
                throw new ApiError(400, "Requisição multipart malformada.");
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;                                  // the CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    if (nm.find())
                        part.name = nm.group(1);
                    Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (fm.find())
                        part.filename = fm.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            if (part.name == null)
                throw new ApiError(400, "Parte multipart sem nome.");
            part.data = data;
            if (part.filename != null) {
                if (part.contentType == null)
                    part.contentType = "application/octet-stream";
                r.files.put(part.name, part);
            } else {
                r.fields.put(part.name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // ---- endpoints ----

    private JSONObject dispatch(Req r) throws Exception {
        switch (r.path) {
            case "/app/appdata": return copy(appdata);
            case "/app/login": return login(r);
            case "/app/user-exists": return new JSONObject().put("exist", findUser(r.json.optString("username")) != null);
            case "/app/password-recover": return recoverPassword(r);
            case "/app/send-file": return sendFile(r, auth(r));
            case "/app/save-inspection-image": return saveInspectionImage(r, auth(r));
            case "/app/register-action-inspection": return registerActionInspection(r, auth(r));
            case "/driver/signup": return signup(r);
            case "/driver/signup2": return signup2(r, auth(r, DRIVER));
            case "/driver/account-update": return updateDriver(r, auth(r, DRIVER));
            case "/inspector/account-update": return updateInspector(r, auth(r, INSPECTOR));
            case "/driver/accept-carriage": return acceptCarriage(r, auth(r, DRIVER));
            case "/driver/send-carriage-bid": return carriageBid(r, auth(r, DRIVER));
            case "/driver/send-cargo-move-bid": return cargoMoveBid(r, auth(r, DRIVER));
            case "/driver/register-incident": return registerIncident(r, auth(r, DRIVER));
            case "/driver/payments-history": return paymentsHistory(auth(r, DRIVER));
        }
        Matcher m = Pattern.compile("/(driver|inspector)/([a-z-]+)").matcher(r.path);
        if (m.matches()) {
            int type = m.group(1).equals("driver") ? DRIVER : INSPECTOR;
            switch (m.group(2)) {
                case "register-tracking-error": return registerTrackingError(r);
                case "register-token": return registerToken(r, auth(r, type));
                case "account-info": return new JSONObject().put("user", userJson(auth(r, type)));
                case "carriages": return carriagesList(auth(r, type));
                case "current-carriages": return currentCarriages(r, auth(r, type));
                case "available-carriages": return availableCarriages(r, auth(r, type));
                case "carriage": return getCarriage(r, auth(r, type));
                case "shipper": return getShipper(r, auth(r, type));
                case "carriages-history": return carriagesHistory(auth(r, type));
                case "register-position": return registerPosition(r, auth(r, type));
            }
        }
        throw new ApiError(404, "Endereço não encontrado: " + r.path);
    }

    private JSONObject login(Req r) throws Exception {
        JSONObject u = auth(r);
        return new JSONObject().put("user", userJson(u));
    }

    private JSONObject recoverPassword(Req r) throws Exception {
        JSONObject u = findUser(r.json.optString("email"));
        if (u == null)
            throw new ApiError(404, "Nenhuma conta encontrada com este telefone.");
        String password = String.format("%06d", new Random().nextInt(1000000));
        u.put("password", password);
        recoveries.add(new JSONObject().put("username", u.getString("username")).put("new_password", password)
                .put("sms", "Cegonheiro: sua nova senha é " + password));
        return new JSONObject();
    }

    private JSONObject signup(Req r) throws Exception {
        JSONObject in = r.json.getJSONObject("User");
        String name = in.optString("name").trim(), phone = in.optString("phone_mobile"), cpf = in.optString("cpf"),
                password = in.optString("password"), birth = in.optString("birth_date");
        checkPerson(name, phone, cpf);
        if (password.isEmpty())
            throw new ApiError(422, "Informe a senha.");
        checkApiDate(birth, true);
        if (findUser(phone) != null)
            throw new ApiError(409, "Já existe uma conta com este telefone.");
        JSONObject driver = new JSONObject().put("id", nextId++).put("name", name).put("email", in.optString("email"))
                .put("phone", phone).put("cpf", cpf).put("birth_date", birth).put("bank_agency", "").put("bank_account", "")
                .put("evo_bank_id", JSONObject.NULL).put("file_antt", "").put("file_cavalo_mecanico", "")
                .put("file_driver_license", "").put("file_carreta", "").put("register_complete", false);
        users.add(new JSONObject().put("id", nextId++).put("type", DRIVER).put("username", phone).put("password", password)
                .put("specific_user", driver));
        return new JSONObject().put("message", "Cadastro realizado com sucesso! Para começar a transportar, informe seus dados bancários e envie seus documentos.");
    }

    // The personal data every signup and account update carries
    private static void checkPerson(String name, String phone, String cpf) throws ApiError {
        if (name.isEmpty())
            throw new ApiError(422, "Informe o nome.");
        if (!PHONE.matcher(phone).matches())
            throw new ApiError(422, "Telefone inválido.");
        if (!CPF.matcher(cpf).matches())
            throw new ApiError(422, "CPF inválido.");
    }

    private static final String[] DOCUMENTS = {"file_antt", "file_driver_license", "file_cavalo_mecanico", "file_carreta"};

    private JSONObject signup2(Req r, JSONObject u) throws Exception {
        JSONObject driver = u.getJSONObject("specific_user");
        int bank = bankId(r.fields.get("User[evo_bank_id]"));
        String agency = r.fields.getOrDefault("User[bank_agency]", "").trim(), account = r.fields.getOrDefault("User[bank_account]", "").trim();
        if (agency.isEmpty() || account.isEmpty())
            throw new ApiError(422, "Informe a agência e a conta.");
        for (String doc : DOCUMENTS) {
            Part p = r.files.get("User[" + doc + "]");
            if (p == null || p.data.length == 0)
                throw new ApiError(422, "Envie todos os documentos (" + doc + ").");
        }
        for (String doc : DOCUMENTS)
            driver.put(doc, store(r.files.get("User[" + doc + "]"), r.path, u).getString("path"));
        driver.put("evo_bank_id", bank).put("bank_agency", agency).put("bank_account", account).put("register_complete", true);
        return new JSONObject();
    }

    private JSONObject updateDriver(Req r, JSONObject u) throws Exception {
        JSONObject driver = u.getJSONObject("specific_user");
        Map<String, String> f = r.fields;
        String name = f.getOrDefault("UserData[name]", "").trim(), phone = f.getOrDefault("UserData[phone_mobile]", ""),
                cpf = f.getOrDefault("UserData[cpf]", ""), birth = f.get("UserData[birth_date]");
        checkPerson(name, phone, cpf);
        if (birth != null)
            checkApiDate(birth, false);
        String bank = f.get("UserData[evo_bank_id]");
        Object bankId = bank == null || bank.isEmpty() || bank.equals("null") ? JSONObject.NULL : bankId(bank);
        driver.put("name", name).put("email", f.getOrDefault("UserData[email]", "")).put("phone", phone).put("cpf", cpf)
                .put("evo_bank_id", bankId).put("bank_agency", f.getOrDefault("UserData[bank_agency]", ""))
                .put("bank_account", f.getOrDefault("UserData[bank_account]", ""));
        if (birth != null)
            driver.put("birth_date", birth);
        for (String doc : DOCUMENTS) {
            Part p = r.files.get("UserData[" + doc + "]");
            if (p != null)
                driver.put(doc, store(p, r.path, u).getString("path"));
        }
        String password = f.getOrDefault("UserData[password_hash]", "");
        if (!password.isEmpty())
            u.put("password", password);
        return new JSONObject();
    }

    private JSONObject updateInspector(Req r, JSONObject u) throws Exception {
        JSONObject in = r.json.getJSONObject("Inspector"), inspector = u.getJSONObject("specific_user");
        String name = in.optString("name").trim(), phone = in.optString("phone_mobile"), cpf = in.optString("cpf");
        checkPerson(name, phone, cpf);
        if (in.has("birth_date")) {
            checkApiDate(in.getString("birth_date"), false);
            inspector.put("birth_date", in.getString("birth_date"));
        }
        inspector.put("name", name).put("email", in.optString("email")).put("phone", phone).put("cpf", cpf);
        if (!in.optString("password_hash").isEmpty())
            u.put("password", in.getString("password_hash"));
        return new JSONObject();
    }

    private JSONObject registerToken(Req r, JSONObject u) throws Exception {
        String token = r.json.optString("token");
        if (token.isEmpty())
            throw new ApiError(422, "Token não informado.");
        tokens.put(u.getString("username"), token);
        return new JSONObject();
    }

    private JSONObject carriagesList(JSONObject u) throws Exception {
        JSONArray list = new JSONArray(currentsOf(u));
        return new JSONObject().put("carriages", list).put("currents", list);
    }

    private JSONObject currentCarriages(Req r, JSONObject u) throws Exception {
        return new JSONObject().put("currents", page(currentsOf(u), r.page));
    }

    /** The user's carriages in progress, as the app reads them. */
    private List<JSONObject> currentsOf(JSONObject u) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : carriages)
            if (isCurrent(c, u))
                list.add(carriageJson(c, u));
        return list;
    }

    private JSONObject availableCarriages(Req r, JSONObject u) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        if (u.getInt("type") == DRIVER) {
            for (JSONObject c : carriages)
                if (isAvailable(c, u))
                    list.add(carriageJson(c, u).put("object_type", "Carriage"));
            for (JSONObject t : tradings)
                list.add(tradingJson(t, u));
        }
        return new JSONObject().put("available", page(list, r.page));
    }

    private JSONObject carriagesHistory(JSONObject u) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : carriages) {
            int status = c.getInt("status");
            if ((status == 7 || status == 99) && (isDriverOf(c, u) || inspectorSees(c, u)))
                list.put(carriageJson(c, u));
        }
        return new JSONObject().put("carriages", list);
    }

    private JSONObject getCarriage(Req r, JSONObject u) throws Exception {
        JSONObject c = visibleCarriage(r.json.getInt("evo_carriage_id"), u);
        return new JSONObject().put("carriage", carriageJson(c, u));
    }

    private JSONObject getShipper(Req r, JSONObject u) throws Exception {
        JSONObject s = shippers.get(r.json.getInt("evo_shipper_id"));
        if (s == null)
            throw new ApiError(404, "Embarcador não encontrado.");
        return new JSONObject().put("shipper", shipperJson(s));
    }

    private JSONObject acceptCarriage(Req r, JSONObject u) throws Exception {
        JSONObject c = visibleCarriage(r.json.getInt("evo_carriage_id"), u);
        if (c.getInt("status") != 4 || !isDriverOf(c, u))
            throw new ApiError(409, "Este transporte não está aguardando o seu aceite.");
        c.put("status", 5);
        return new JSONObject();
    }

    private JSONObject carriageBid(Req r, JSONObject u) throws Exception {
        JSONObject in = r.json.getJSONObject("CarriageDriverBid");
        JSONObject c = visibleCarriage(in.getInt("evo_carriage_id"), u);
        if (c.getInt("status") != 3)
            throw new ApiError(409, "Este transporte não está recebendo interessados.");
        recordBid(u, "evo_carriage_id", c.getInt("id"), in);
        return new JSONObject();
    }

    private JSONObject cargoMoveBid(Req r, JSONObject u) throws Exception {
        JSONObject in = r.json.getJSONObject("ShipperTradingCarriageMoveDriverBid");
        if (findMove(in.getInt("evo_cargo_move_id")) == null)
            throw new ApiError(404, "Movimentação de carga não encontrada.");
        recordBid(u, "evo_cargo_move_id", in.getInt("evo_cargo_move_id"), in);
        return new JSONObject();
    }

    private void recordBid(JSONObject u, String key, int id, JSONObject in) throws Exception {
        String date = in.optString("date_gathering");
        if (parseDateTime(date) == null)
            throw new ApiError(422, "Data de coleta inválida: " + date);
        int slots = in.optInt("slots", 0);
        if (slots < 1)
            throw new ApiError(422, "Informe as vagas disponíveis no caminhão.");
        for (int i = bids.size() - 1; i >= 0; i--)
            if (isBidOf(bids.get(i), u, key, id))
                bids.remove(i);
        bids.add(new JSONObject().put("id", nextId++).put(key, id).put("evo_driver_id", driverId(u))
                .put("username", u.getString("username")).put("date_gathering", date).put("slots", slots));
    }

    private JSONObject registerIncident(Req r, JSONObject u) throws Exception {
        Map<String, String> f = r.fields;
        int raId = Integer.parseInt(f.getOrDefault("UserData[carriage_route_action_id]", "0"));
        JSONObject c = carriageOfRouteAction(raId);
        if (c == null || !isDriverOf(c, u))
            throw new ApiError(404, "Operação não encontrada.");
        JSONObject ra = routeAction(c, raId);
        int type = Integer.parseInt(f.getOrDefault("UserData[incident_type]", "0"));
        int reason = Integer.parseInt(f.getOrDefault("UserData[incident_reason]", "0"));
        if (!hasId(appdata.getJSONArray("frustration_types"), type))
            throw new ApiError(422, "Tipo de ocorrência inválido.");
        if (!hasId(appdata.getJSONArray("frustration_reasons"), reason))
            throw new ApiError(422, "Motivo da ocorrência inválido.");
        JSONArray vehicles = new JSONArray();
        for (String id : f.getOrDefault("UserData[vehicles_ids]", "").split(",")) {
            if (id.trim().isEmpty())
                continue;
            checkCarOf(ra, Integer.parseInt(id.trim()));
            vehicles.put(Integer.parseInt(id.trim()));
        }
        Part photo = r.files.get("UserData[photo]");
        if (photo == null || photo.data.length == 0)
            throw new ApiError(422, "Envie uma foto da ocorrência.");
        incidents.add(new JSONObject().put("id", nextId++).put("username", u.getString("username"))
                .put("evo_carriage_id", c.getInt("id")).put("carriage_route_action_id", raId).put("incident_type", type)
                .put("incident_reason", reason).put("vehicles_ids", vehicles)
                .put("observation", f.getOrDefault("UserData[observation]", "")).put("photo", store(photo, r.path, u).getString("url")));
        return new JSONObject();
    }

    private JSONObject saveInspectionImage(Req r, JSONObject u) throws Exception {
        if (r.files.size() != 1)
            throw new ApiError(422, "Envie uma imagem por requisição.");
        Part p = r.files.values().iterator().next();
        Matcher m = IMAGE_NAME.matcher(p.name);
        if (!m.matches())
            throw new ApiError(422, "Nome de imagem inválido: " + p.name);
        int raId = Integer.parseInt(m.group(1)), carId = Integer.parseInt(m.group(2));
        JSONObject c = visibleCarriageOfRouteAction(raId, u);
        checkCarOf(routeAction(c, raId), carId);
        if (m.group(3) != null && !m.group(3).equals("0"))
            checkInspectionItem(m.group(3));
        JSONObject old = inspectionImages.remove(p.name);         // a re-sent image replaces the earlier one
        if (old != null) {
            uploads.remove(old);
            uploadData.remove(old.getInt("id"));
        }
        inspectionImages.put(p.name, store(p, r.path, u));
        return new JSONObject();
    }

    private JSONObject registerActionInspection(Req r, JSONObject u) throws Exception {
        JSONObject in = r.json.getJSONObject("CarriageAction");
        int raId = in.getInt("evo_carriage_route_action_id");
        JSONObject c = visibleCarriageOfRouteAction(raId, u);
        JSONObject ra = routeAction(c, raId);
        int action = ra.getInt("action"), type = u.getInt("type");
        if (c.getInt("status") != 5 && c.getInt("status") != 6)
            throw new ApiError(409, "Este transporte não está em andamento.");

        List<JSONObject> raCars = new ArrayList<>();
        for (int i = 0; i < ra.getJSONArray("car_ids").length(); i++)
            raCars.add(cars.get(ra.getJSONArray("car_ids").getInt(i)));
        boolean performs = false, inspectsAny = false, pendingInspection = false;
        for (JSONObject car : raCars) {
            JSONObject shipper = shippers.get(car.getInt("evo_shipper_id"));
            if (shipper.getInt(action == 1 ? "user_type_gathering" : "user_type_delivery") == type)
                performs = true;
            if (inspects(car, action, type)) {
                inspectsAny = true;
                if (!contains(ra.getJSONArray("inspected_car_ids"), car.getInt("id")))
                    pendingInspection = true;
            }
        }
        boolean registersAction = performs && !ra.getBoolean("is_done");
        if (!performs && !inspectsAny)
            throw new ApiError(403, "Você não pode registrar esta operação.");
        if (!registersAction && !pendingInspection)
            throw new ApiError(409, "Esta operação já foi registrada.");
        if (registersAction)
            for (int i = 0; i < c.getJSONArray("route_actions").length(); i++) {
                JSONObject other = c.getJSONArray("route_actions").getJSONObject(i);
                if (other == ra)
                    break;
                if (!other.getBoolean("is_done"))
                    throw new ApiError(409, "Registre antes a operação anterior deste transporte.");
            }

        // supervisor sign-offs, one per shipper whose settings ask for it
        JSONArray auths = in.optJSONArray("authentications");
        List<Integer> checked = new ArrayList<>();
        for (JSONObject car : raCars) {
            JSONObject shipper = shippers.get(car.getInt("evo_shipper_id"));
            int authType = shipper.getJSONObject("settings").getInt("require_opposite_confirmation_on_inspection");
            if (authType == 0 || checked.contains(shipper.getInt("id")))
                continue;
            checked.add(shipper.getInt("id"));
            JSONObject auth = null;
            for (int i = 0; auths != null && i < auths.length(); i++)
                if (auths.getJSONObject(i).optInt("evo_shipper_id") == shipper.getInt("id"))
                    auth = auths.getJSONObject(i);
            String who = shipper.getString("name");
            if (auth == null || auth.optInt("type") != authType)
                throw new ApiError(422, SUPERVISOR_AUTH_FLAG + " Falta a autorização do supervisor de " + who + ".");
            if (authType == 1) {
                JSONObject sup = shipper.getJSONObject("supervisor");
                if (!auth.optString("login").equals(sup.optString("login")) || !auth.optString("password").equals(sup.optString("password")))
                    throw new ApiError(422, SUPERVISOR_AUTH_FLAG + " Login ou senha do supervisor de " + who + " inválidos.");
            } else {
                byte[] signature;
                try {
                    signature = Base64.getMimeDecoder().decode(auth.optString("base64_signature"));
                } catch (IllegalArgumentException e) {
                    signature = new byte[0];
                }
                if (auth.optString("name").trim().isEmpty() || signature.length == 0)
                    throw new ApiError(422, SUPERVISOR_AUTH_FLAG + " Assinatura do supervisor de " + who + " inválida.");
            }
        }

        // km, tank levels, plates, inspections: validated before anything changes
        JSONObject inspections = in.optJSONObject("inspections");
        if (inspections == null)
            inspections = new JSONObject();
        JSONObject kms = new JSONObject(), tanks = new JSONObject(), plates = new JSONObject();
        List<Integer> inspectedNow = new ArrayList<>();
        for (JSONObject car : raCars) {
            String id = String.valueOf(car.getInt("id"));
            if (in.has("km_" + id)) {
                int km = in.getInt("km_" + id);
                if (km < 0)
                    throw new ApiError(422, "Quilometragem inválida para o veículo " + identifier(car) + ".");
                kms.put(id, km);
            }
            if (in.has("evo_tank_level_id_" + id)) {
                if (!hasId(appdata.getJSONArray("tank_levels"), in.getInt("evo_tank_level_id_" + id)))
                    throw new ApiError(422, "Nível de combustível inválido para o veículo " + identifier(car) + ".");
                tanks.put(id, in.getInt("evo_tank_level_id_" + id));
            }
            if (!in.optString("plates_" + id).isEmpty())
                plates.put(id, in.getString("plates_" + id));
            if (inspections.has(id) || inspectionImages.containsKey(raId + "_" + id + "_0"))
                inspectedNow.add(car.getInt("id"));
        }
        for (Iterator<String> it = inspections.keys(); it.hasNext(); ) {
            String carId = it.next();
            checkCarOf(ra, Integer.parseInt(carId));
            JSONObject items = inspections.getJSONObject(carId);
            for (Iterator<String> it2 = items.keys(); it2.hasNext(); ) {
                String itemId = it2.next();
                JSONObject item = items.getJSONObject(itemId);
                checkInspectionItem(itemId);
                if (item.getInt("s") < 1 || item.getInt("s") > 3)
                    throw new ApiError(422, "Situação inválida no item " + itemId + ".");
                for (int st : statusesOf(item))
                    if (!hasId(appdata.getJSONObject("inspection").getJSONArray("statuses"), st))
                        throw new ApiError(422, "Avaria inválida no item " + itemId + ": " + st);
            }
        }
        for (JSONObject car : raCars) {
            JSONObject settings = shippers.get(car.getInt("evo_shipper_id")).getJSONObject("settings");
            boolean required = settings.getInt(action == 1 ? "require_inspection_on_gathering" : "require_inspection_on_delivery") == 1;
            if (required && inspects(car, action, type) && !contains(ra.getJSONArray("inspected_car_ids"), car.getInt("id"))
                    && !inspectedNow.contains(car.getInt("id")))
                throw new ApiError(422, "A vistoria do veículo " + identifier(car) + " não foi concluída.");
        }

        // apply
        JSONArray images = new JSONArray();
        for (JSONObject car : raCars) {
            String id = String.valueOf(car.getInt("id"));
            if (kms.has(id))
                car.put(action == 1 ? "km_gathering" : "km_delivery", kms.getInt(id));
            if (tanks.has(id))
                car.put(action == 1 ? "evo_tank_level_id_gathering" : "evo_tank_level_id_delivery", tanks.getInt(id));
            if (plates.has(id))
                car.put("plate", plates.getString(id));
            for (String suffix : new String[]{"", "_0"})
                if (inspectionImages.containsKey(raId + "_" + id + suffix))
                    images.put(inspectionImages.get(raId + "_" + id + suffix).getString("url"));
            if (inspections.has(id)) {
                JSONObject items = inspections.getJSONObject(id);
                for (Iterator<String> it = items.keys(); it.hasNext(); ) {
                    String itemId = it.next();
                    JSONObject item = items.getJSONObject(itemId);
                    JSONObject stored = null;
                    JSONArray list = car.getJSONArray("inspection_items");
                    for (int i = 0; i < list.length(); i++)
                        if (list.getJSONObject(i).getInt("evo_inspection_item_id") == Integer.parseInt(itemId) && list.getJSONObject(i).getInt("type") == action)
                            stored = list.getJSONObject(i);
                    if (stored == null) {
                        stored = new JSONObject().put("id", nextId++).put("evo_inspection_item_id", Integer.parseInt(itemId)).put("type", action);
                        list.put(stored);
                    }
                    stored.put("status", item.getInt("s")).put("observation", item.optString("o")).put("statuses", new JSONArray(statusesOf(item)));
                    JSONObject image = inspectionImages.get(raId + "_" + id + "_" + itemId);
                    if ("1".equals(item.optString("img")) && image != null)
                        images.put(image.getString("url"));
                }
            }
            if (inspectedNow.contains(car.getInt("id")) && !contains(ra.getJSONArray("inspected_car_ids"), car.getInt("id")))
                ra.getJSONArray("inspected_car_ids").put(car.getInt("id"));
        }
        if (registersAction)
            ra.put("is_done", true);
        boolean gathered = true, delivered = true;
        for (int i = 0; i < c.getJSONArray("route_actions").length(); i++) {
            JSONObject other = c.getJSONArray("route_actions").getJSONObject(i);
            if (!other.getBoolean("is_done")) {
                delivered = false;
                if (other.getInt("action") == 1)
                    gathered = false;
            }
        }
        if (delivered)
            c.put("status", 7);
        else if (gathered)
            c.put("status", 6);

        registrations.add(new JSONObject().put("id", nextId++).put("username", u.getString("username"))
                .put("evo_carriage_id", c.getInt("id")).put("evo_carriage_route_action_id", raId).put("action", action)
                .put("registered_action", registersAction).put("lat", in.opt("lat")).put("lng", in.opt("lng"))
                .put("kms", kms).put("tank_levels", tanks).put("plates", plates).put("inspections", inspections)
                .put("inspected_car_ids", new JSONArray(inspectedNow)).put("images", images)
                .put("authentications", auths == null ? new JSONArray() : auths));
        return new JSONObject();
    }

    private JSONObject paymentsHistory(JSONObject u) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject receipt : receipts) {
            if (receipt.getInt("evo_driver_id") != driverId(u))
                continue;
            JSONObject o = copy(receipt);
            o.remove("evo_driver_id");
            o.put("status_label", receipt.getInt("status") == 2 ? "Pago" : "Pendente").put("file", abs(receipt.getString("file")));
            list.put(o);
        }
        return new JSONObject().put("receipts", list);
    }

    private JSONObject sendFile(Req r, JSONObject u) throws Exception {
        JSONObject c = visibleCarriage(Integer.parseInt(r.json.get("evo_carriage_id").toString()), u);
        String file = r.json.optString("file");
        if (!file.equals("cte") && !file.equals("mdfe") && !file.equals("cf"))
            throw new ApiError(422, "Documento inválido: " + file);
        if (c.getString("file_" + file).isEmpty())
            throw new ApiError(404, "Documento não disponível para este transporte.");
        JSONArray emails = new JSONArray();
        for (String e : r.json.optString("emails_list").split("[,;\\s]+")) {
            if (e.isEmpty())
                continue;
            if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new ApiError(422, "E-mail inválido: " + e);
            emails.put(e);
        }
        if (emails.length() == 0)
            throw new ApiError(422, "Informe ao menos um e-mail.");
        sentFiles.add(new JSONObject().put("username", u.getString("username")).put("evo_carriage_id", c.getInt("id"))
                .put("file", file).put("url", abs(c.getString("file_" + file))).put("emails", emails));
        return new JSONObject();
    }

    private JSONObject registerPosition(Req r, JSONObject u) throws Exception {
        String[] lines = r.json.getString("coordinates").split("\n");
        List<JSONObject> records = new ArrayList<>();
        for (String line : lines) {
            if (line.trim().isEmpty())
                continue;
            String[] v = line.trim().split(",", -1);
            if (v.length != 7)
                throw new ApiError(422, "Coordenada inválida: " + line);
            try {
                records.add(new JSONObject().put("username", u.getString("username")).put("time", Long.parseLong(v[0]))
                        .put("lat", Double.parseDouble(v[1])).put("lng", Double.parseDouble(v[2])).put("mcc", v[3]).put("mnc", v[4])
                        .put("lac", v[5]).put("cell_id", v[6]).put("current_time", r.json.optLong("current_time")).put("batch", lines.length));
            } catch (NumberFormatException e) {
                throw new ApiError(422, "Coordenada inválida: " + line);
            }
        }
        positions.addAll(records);
        return new JSONObject().put("registered", records.size());
    }

    private JSONObject registerTrackingError(Req r) throws Exception {
        JSONObject in = r.json.getJSONObject("UserPositionError");
        if (in.optString("message").isEmpty())
            throw new ApiError(422, "Mensagem não informada.");
        trackingErrors.add(new JSONObject().put("user_type", r.path.split("/")[1])
                .put("evo_user_id", in.has("evo_user_id") ? in.get("evo_user_id") : JSONObject.NULL).put("message", in.getString("message")));
        return new JSONObject();
    }

    // ---- helpers: users and files ----

    private JSONObject auth(Req r) throws ApiError {
        String username, hash;
        if (r.json != null) {
            JSONObject in = r.json.optJSONObject("User");
            username = in == null ? null : in.optString("username", null);
            hash = in == null ? null : in.optString("hash", null);
        } else {
            username = r.fields.get("User[username]");
            hash = r.fields.get("User[hash]");
        }
        JSONObject u = findUser(username);
        if (u == null || hash == null || !hash.equals(u.optString("password")))
            throw new ApiError(401, LOGIN_ERROR + ".", "InvalidAuthenticationError");
        return u;
    }

    private JSONObject auth(Req r, int type) throws Exception {
        JSONObject u = auth(r);
        if (u.getInt("type") != type)
            throw new ApiError(403, "Acesso não permitido para este tipo de usuário.");
        return u;
    }

    private JSONObject findUser(String username) {
        for (JSONObject u : users)
            if (u.optString("username").equals(username))
                return u;
        return null;
    }

    private JSONObject userJson(JSONObject u) throws JSONException {
        JSONObject su = u.getJSONObject("specific_user");
        JSONObject o = new JSONObject().put("id", u.getInt("id")).put("name", su.getString("name")).put("username", u.getString("username"))
                .put("email", su.getString("email")).put("type", u.getInt("type"));
        JSONObject specific = copy(su);
        if (u.getInt("type") == DRIVER) {
            int running = 0;
            for (JSONObject c : carriages)
                if (isCurrent(c, u)) {
                    running = 1;
                    break;
                }
            o.put("has_running_carriages", running);
            for (String doc : DOCUMENTS)
                specific.put(doc, abs(su.getString(doc)));
        }
        return o.put("specific_user", specific);
    }

    private int bankId(String value) throws ApiError, JSONException {
        try {
            int id = Integer.parseInt(value);
            if (hasId(appdata.getJSONArray("banks"), id))
                return id;
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new ApiError(422, "Banco inválido.");
    }

    private static void checkApiDate(String value, boolean emptyOk) throws ApiError {
        if (emptyOk && value.isEmpty())
            return;
        SimpleDateFormat f = new SimpleDateFormat(API_DATE);
        f.setLenient(false);
        try {
            f.parse(value);
        } catch (ParseException e) {
            throw new ApiError(422, "Data de nascimento inválida: " + value);
        }
    }

    private static java.util.Date parseDateTime(String value) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_TIME);
        f.setLenient(false);
        try {
            return f.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Keeps an uploaded file; its URL is served back by GET /uploads/<id>. */
    private JSONObject store(Part p, String endpoint, JSONObject u) throws JSONException {
        int id = nextId++;
        JSONObject o = new JSONObject().put("id", id).put("path", "/uploads/" + id).put("url", url + "/uploads/" + id)
                .put("endpoint", endpoint).put("name", p.name).put("filename", p.filename).put("content_type", p.contentType)
                .put("size", p.data.length).put("username", u.getString("username"));
        uploads.add(o);
        uploadData.put(id, p.data);
        return o;
    }

    private String abs(String path) {
        return path.startsWith("/") ? url + path : path;
    }

    // ---- helpers: carriages ----

    private int driverId(JSONObject u) throws JSONException {
        return u.getInt("type") == DRIVER ? u.getJSONObject("specific_user").getInt("id") : -1;
    }

    private boolean isDriverOf(JSONObject c, JSONObject u) throws JSONException {
        return u.getInt("type") == DRIVER && !c.isNull("evo_driver_id") && c.getInt("evo_driver_id") == driverId(u);
    }

    /** An inspector sees the carriages with a car whose shipper has inspectors inspect it. */
    private boolean inspectorSees(JSONObject c, JSONObject u) throws JSONException {
        if (u.getInt("type") != INSPECTOR)
            return false;
        for (int i = 0; i < c.getJSONArray("car_ids").length(); i++) {
            JSONObject car = cars.get(c.getJSONArray("car_ids").getInt(i));
            if (inspects(car, 1, INSPECTOR) || inspects(car, 2, INSPECTOR))
                return true;
        }
        return false;
    }

    private boolean inspects(JSONObject car, int action, int type) throws JSONException {
        JSONObject shipper = shippers.get(car.getInt("evo_shipper_id"));
        return inspectionType(car) != 3
                && shipper.getInt(action == 1 ? "user_type_inspection_gathering" : "user_type_inspection_delivery") == type;
    }

    private int inspectionType(JSONObject car) throws JSONException {
        return shippers.get(car.getInt("evo_shipper_id")).getInt("inspection_type");
    }

    /** A route action is inspected when each of its cars that has inspections is in inspected_car_ids. */
    private boolean hasInspection(JSONObject ra) throws JSONException {
        for (int i = 0; i < ra.getJSONArray("car_ids").length(); i++) {
            int carId = ra.getJSONArray("car_ids").getInt(i);
            if (inspectionType(cars.get(carId)) != 3 && !contains(ra.getJSONArray("inspected_car_ids"), carId))
                return false;
        }
        return true;
    }

    /** Whether the car's inspection is registered at a gathering (action 1) or delivery (2) of the carriage. */
    private static boolean inspectedAt(JSONObject c, int carId, int action) throws JSONException {
        for (int i = 0; i < c.getJSONArray("route_actions").length(); i++) {
            JSONObject ra = c.getJSONArray("route_actions").getJSONObject(i);
            if (ra.getInt("action") == action && contains(ra.getJSONArray("inspected_car_ids"), carId))
                return true;
        }
        return false;
    }

    private boolean isCurrent(JSONObject c, JSONObject u) throws JSONException {
        int status = c.getInt("status");
        return (status == 5 || status == 6) && (isDriverOf(c, u) || inspectorSees(c, u));
    }

    private boolean isAvailable(JSONObject c, JSONObject u) throws JSONException {
        int status = c.getInt("status");
        return u.getInt("type") == DRIVER && (status == 2 || status == 3 || status == 4 && isDriverOf(c, u));
    }

    private boolean canSee(JSONObject c, JSONObject u) throws JSONException {
        return isDriverOf(c, u) || isAvailable(c, u) || inspectorSees(c, u);
    }

    private JSONObject visibleCarriage(int id, JSONObject u) throws Exception {
        JSONObject c = findCarriage(id);
        if (c == null || !canSee(c, u))
            throw new ApiError(404, "Transporte não encontrado.");
        return c;
    }

    private JSONObject visibleCarriageOfRouteAction(int raId, JSONObject u) throws Exception {
        JSONObject c = carriageOfRouteAction(raId);
        if (c == null || !canSee(c, u))
            throw new ApiError(404, "Operação não encontrada.");
        return c;
    }

    private static void checkCarOf(JSONObject ra, int carId) throws Exception {
        if (!contains(ra.getJSONArray("car_ids"), carId))
            throw new ApiError(422, "Veículo " + carId + " não pertence a esta operação.");
    }

    private JSONObject findCarriage(int id) {
        for (JSONObject c : carriages)
            if (c.optInt("id") == id)
                return c;
        return null;
    }

    private JSONObject carriageOfRouteAction(int raId) throws JSONException {
        for (JSONObject c : carriages)
            if (routeAction(c, raId) != null)
                return c;
        return null;
    }

    private static JSONObject routeAction(JSONObject c, int raId) throws JSONException {
        JSONArray ras = c.getJSONArray("route_actions");
        for (int i = 0; i < ras.length(); i++)
            if (ras.getJSONObject(i).getInt("id") == raId)
                return ras.getJSONObject(i);
        return null;
    }

    private JSONObject findMove(int id) throws JSONException {
        for (JSONObject t : tradings)
            for (int i = 0; i < t.getJSONArray("carriage_moves").length(); i++)
                if (t.getJSONArray("carriage_moves").getJSONObject(i).getInt("id") == id)
                    return t.getJSONArray("carriage_moves").getJSONObject(i);
        return null;
    }

    private JSONObject inspectionItem(int id) throws JSONException {
        JSONArray cats = appdata.getJSONObject("inspection").getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++)
            for (String key : new String[]{"required_items", "optional_items"})
                for (int j = 0; j < cats.getJSONObject(i).getJSONArray(key).length(); j++)
                    if (cats.getJSONObject(i).getJSONArray(key).getJSONObject(j).getInt("id") == id)
                        return cats.getJSONObject(i).getJSONArray(key).getJSONObject(j);
        return null;
    }

    private void checkInspectionItem(String id) throws Exception {
        if (inspectionItem(Integer.parseInt(id)) == null)
            throw new ApiError(422, "Item de vistoria inválido: " + id);
    }

    private static List<Integer> statusesOf(JSONObject item) {
        List<Integer> list = new ArrayList<>();
        for (String s : item.optString("ss").split(","))
            if (!s.trim().isEmpty())
                list.add(Integer.parseInt(s.trim()));
        return list;
    }

    private static String identifier(JSONObject car) {
        return car.isNull("plate") || car.optString("plate").isEmpty() ? car.optString("code") : car.optString("plate");
    }

    private static String statusLabel(int status) {
        switch (status) {
            case 2: return "Pregão Eletrônico";
            case 3: return "Procurando Motorista";
            case 4: return "Aguardando Aceite";
            case 5: return "Aguardando Coleta";
            case 6: return "Em Trânsito";
            case 7: return "Entregue";
            case 99: return "Cancelado";
            default: return "Status " + status;
        }
    }

    // ---- JSON as the app reads it ----

    private JSONObject carriageJson(JSONObject c, JSONObject viewer) throws JSONException {
        JSONObject o = new JSONObject().put("id", c.getInt("id")).put("status", c.getInt("status"))
                .put("status_label", statusLabel(c.getInt("status")));
        o.put("shippingCompany", c.isNull("evo_shipping_company_id") ? JSONObject.NULL : copy(companies.get(c.getInt("evo_shipping_company_id"))));
        JSONObject driver = null;
        if (!c.isNull("evo_driver_id"))
            for (JSONObject u : users)
                if (driverId(u) == c.getInt("evo_driver_id"))
                    driver = u.getJSONObject("specific_user");
        o.put("driver", driver == null ? JSONObject.NULL
                : new JSONObject().put("id", driver.getInt("id")).put("name", driver.getString("name")).put("phone", driver.getString("phone")));
        for (String f : new String[]{"file_cte", "file_mdfe", "file_cf"})
            o.put(f, abs(c.getString(f)));
        o.put("value_carriage", c.getDouble("value_carriage")).put("observation", c.optString("observation"))
                .put("routeDescription", c.getString("routeDescription")).put("app_tracking_interval", c.opt("app_tracking_interval"));
        JSONArray carsJson = new JSONArray(), settings = new JSONArray();
        List<Integer> shipperIds = new ArrayList<>();
        for (int i = 0; i < c.getJSONArray("car_ids").length(); i++) {
            JSONObject car = cars.get(c.getJSONArray("car_ids").getInt(i));
            carsJson.put(carJson(car, c));
            int shipperId = car.getInt("evo_shipper_id");
            if (!shipperIds.contains(shipperId)) {
                shipperIds.add(shipperId);
                settings.put(copy(shippers.get(shipperId).getJSONObject("settings"))
                        .put("inspection_type", inspectionType(car)).put("evo_shipper_id", shipperId));
            }
        }
        String first = "", last = "";
        JSONArray ras = new JSONArray();
        for (int i = 0; i < c.getJSONArray("route_actions").length(); i++) {
            JSONObject ra = c.getJSONArray("route_actions").getJSONObject(i);
            if (ra.getInt("action") == 1 && first.isEmpty())
                first = ra.getString("date");
            if (ra.getInt("action") == 2)
                last = ra.getString("date");
            JSONArray raCars = new JSONArray();
            for (int j = 0; j < ra.getJSONArray("car_ids").length(); j++) {
                int carId = ra.getJSONArray("car_ids").getInt(j);
                raCars.put(carJson(cars.get(carId), c).put("has_inspection", contains(ra.getJSONArray("inspected_car_ids"), carId)));
            }
            ras.put(new JSONObject().put("id", ra.getInt("id")).put("action", ra.getInt("action")).put("date", ra.getString("date"))
                    .put("park", copy(parks.get(ra.getInt("evo_park_id")))).put("responsible", copy(contacts.get(ra.getInt("evo_contact_id"))))
                    .put("is_done", ra.getBoolean("is_done")).put("has_inspection", hasInspection(ra)).put("cars", raCars));
        }
        o.put("date_first_gathering", first).put("date_last_delivery", last)
                .put("cars", carsJson).put("carriageRouteActions", ras).put("inspectionsSettings", settings);
        if (viewer != null && viewer.getInt("type") == DRIVER)
            o.put("user_data", new JSONObject().put("bid", bidOf(viewer, "evo_carriage_id", c.getInt("id"))));
        return o;
    }

    private Object bidOf(JSONObject u, String key, int id) throws JSONException {
        for (JSONObject b : bids)
            if (isBidOf(b, u, key, id))
                return new JSONObject().put("id", b.getInt("id")).put("date_gathering", b.getString("date_gathering")).put("slots", b.getInt("slots"));
        return JSONObject.NULL;
    }

    private boolean isBidOf(JSONObject bid, JSONObject u, String key, int id) throws JSONException {
        return bid.optInt(key, -1) == id && bid.getInt("evo_driver_id") == driverId(u);
    }

    private JSONObject carJson(JSONObject car, JSONObject c) throws JSONException {
        JSONObject o = new JSONObject().put("id", car.getInt("id")).put("shipper", shipperJson(shippers.get(car.getInt("evo_shipper_id"))));
        for (String k : new String[]{"code", "plate", "brand", "model", "color", "year", "chassi", "limitation", "observation"})
            o.put(k, car.has(k) ? car.get(k) : JSONObject.NULL);
        o.put("category", categoryJson(car));
        o.put("inspection_type", inspectionType(car))
                .put("has_inspection_gathering", inspectedAt(c, car.getInt("id"), 1))
                .put("has_inspection_delivery", inspectedAt(c, car.getInt("id"), 2))
                .put("is_plate_edit_enabled", car.optBoolean("is_plate_edit_enabled"));
        for (String k : new String[]{"km_gathering", "km_delivery", "evo_tank_level_id_gathering", "evo_tank_level_id_delivery"})
            o.put(k, car.has(k) ? car.get(k) : JSONObject.NULL);
        JSONArray items = new JSONArray();
        JSONArray stored = car.getJSONArray("inspection_items");
        for (int i = 0; i < stored.length(); i++)
            items.put(copy(stored.getJSONObject(i)).put("evo_carriage_car_id", car.getInt("id")));
        return o.put("inspection_items", items);
    }

    private Object categoryJson(JSONObject car) throws JSONException {
        return car.isNull("category") ? JSONObject.NULL : copy(categories.get(car.getInt("category")));
    }

    private JSONObject shipperJson(JSONObject s) throws JSONException {
        JSONObject o = copy(s);
        o.remove("settings");
        o.remove("supervisor");
        return o.put("logo_squaresm", abs(s.getString("logo_squaresm"))).put("logo_horizontalsm", abs(s.getString("logo_horizontalsm")));
    }

    private JSONObject tradingJson(JSONObject t, JSONObject u) throws JSONException {
        JSONArray moves = new JSONArray();
        for (int i = 0; i < t.getJSONArray("carriage_moves").length(); i++) {
            JSONObject m = t.getJSONArray("carriage_moves").getJSONObject(i);
            JSONArray moveCars = new JSONArray();
            for (int j = 0; j < m.getJSONArray("cars").length(); j++) {
                JSONObject car = copy(m.getJSONArray("cars").getJSONObject(j));
                car.put("category", categoryJson(car));
                moveCars.put(car);
            }
            moves.put(new JSONObject().put("id", m.getInt("id"))
                    .put("park_gathering", copy(parks.get(m.getInt("park_gathering")))).put("park_delivery", copy(parks.get(m.getInt("park_delivery"))))
                    .put("date_gathering", m.getString("date_gathering")).put("date_delivery", m.getString("date_delivery"))
                    .put("route_description", m.getString("route_description")).put("cars", moveCars)
                    .put("user_data", new JSONObject().put("bid", bidOf(u, "evo_cargo_move_id", m.getInt("id")))));
        }
        return new JSONObject().put("object_type", "ShipperTrading").put("id", t.getInt("id"))
                .put("shipper_company", shipperJson(shippers.get(t.getInt("evo_shipper_id")))).put("carriage_moves", moves);
    }

    private static JSONArray page(List<JSONObject> list, int page) {
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++)
            out.put(list.get(i));
        return out;
    }

    // ---- seed ----

    private void load(JSONObject seed) throws JSONException {
        appdata = seed.getJSONObject("appdata");
        for (JSONObject u : list(seed.getJSONArray("users")))
            users.add(u);
        index(seed, "shippers", shippers);
        index(seed, "parks", parks);
        index(seed, "contacts", contacts);
        index(seed, "shipping_companies", companies);
        index(seed, "car_categories", categories);
        index(seed, "cars", cars);
        for (JSONObject car : cars.values())
            if (!car.has("inspection_items"))
                car.put("inspection_items", new JSONArray());
        for (JSONObject c : list(seed.getJSONArray("carriages"))) {
            for (JSONObject ra : list(c.getJSONArray("route_actions")))
                ra.put("date", date(ra.getString("date")));
            carriages.add(c);
        }
        for (JSONObject t : list(seed.getJSONArray("shipper_tradings"))) {
            for (JSONObject m : list(t.getJSONArray("carriage_moves")))
                m.put("date_gathering", date(m.getString("date_gathering"))).put("date_delivery", date(m.getString("date_delivery")));
            tradings.add(t);
        }
        for (JSONObject receipt : list(seed.getJSONArray("receipts")))
            receipts.add(receipt.put("date", date(receipt.getString("date"))));
    }

    private static void index(JSONObject seed, String key, Map<Integer, JSONObject> into) throws JSONException {
        for (JSONObject o : list(seed.getJSONArray(key)))
            into.put(o.getInt("id"), o);
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            out.add(array.getJSONObject(i));
        return out;
    }

    /** "+N HH:mm:ss" (N days from today, may be negative) to "dd/MM/yyyy HH:mm:ss"; other text unchanged. */
    private static String date(String value) {
        Matcher m = Pattern.compile("([+-]\\d+) (\\d{2}):(\\d{2}):(\\d{2})").matcher(value);
        if (!m.matches())
            return value;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
        cal.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
        cal.set(Calendar.SECOND, Integer.parseInt(m.group(4)));
        return new SimpleDateFormat(DATE_TIME).format(cal.getTime());
    }

    // ---- small JSON helpers ----

    private static JSONObject copy(JSONObject o) {
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> copies(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list)
            out.add(copy(o));
        return out;
    }

    private static boolean contains(JSONArray array, int value) throws JSONException {
        for (int i = 0; i < array.length(); i++)
            if (array.getInt(i) == value)
                return true;
        return false;
    }

    private static boolean hasId(JSONArray array, int id) throws JSONException {
        for (int i = 0; i < array.length(); i++)
            if (array.getJSONObject(i).getInt("id") == id)
                return true;
        return false;
    }
}
