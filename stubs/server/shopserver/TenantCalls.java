// Part of the stand-in shop server (see ShopServer): the tenants' calls of the "mine" screens.
package shopserver;

import com.calravo.mine.bean.TenantRequest;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MailList;
import com.valdenex.common.bean.RIList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tenants (member companies) and their members, and what each tenant keeps: invoices (billing),
 * receipt addresses, mail addresses, bank accounts and delivery addresses. A member works in one
 * tenant at a time, the session's tenantId, which changeMyTenant sets; the lists and their changes
 * are that tenant's (delivery addresses are the member's own while no tenant is chosen).
 */
public class TenantCalls {
    /**
     * The primaryFlag of the default entry; any other entry has "0".
     */
    static final String DEFAULT = "1";
    // The fields the server sets and a change leaves alone (besides the entry's id).
    private static final List<String> KEPT = Arrays.asList("tenantId", "tenantCode", "tenantScc");

    private final ShopServer server;
    // Tenants by tenantId, as answered (isDefault is each member's and set on answering).
    private final Map<Integer, CompanyAuthInfo> tenants = new LinkedHashMap<>();
    // Each member's tenant ids (by userId), in the order joined, and the default one.
    private final Map<Integer, List<Integer>> memberships = new HashMap<>();
    private final Map<Integer, Integer> defaults = new HashMap<>();
    /**
     * Requests to leave a tenant, as "userId tenantId", for its admin to review (AuthCalls shows
     * them as exit records).
     */
    public final List<String> leaving = new ArrayList<>();
    private final Map<String, Book> books = new HashMap<>();
    private int nextTenantId = 1;
    private int nextEntryId = 1;

    /**
     * One kind of entry: its bean, the name of its id field, and its entries by owner.
     */
    private class Book {
        final Class<?> type;
        final String idField;
        final Map<String, List<JsonObject>> byOwner = new HashMap<>();

        Book(Class<?> type, String idField) {
            this.type = type;
            this.idField = idField;
        }

        List<JsonObject> of(String owner) {
            return byOwner.computeIfAbsent(owner, o -> new ArrayList<>());
        }

        JsonObject find(String owner, String id) throws ShopServer.Failure {
            for (JsonObject entry : of(owner)) {
                if (entry.get(idField).getAsString().equals(id)) return entry;
            }
            throw new ShopServer.Failure(ShopServer.REFUSED, "no such entry: " + id);
        }
    }

    TenantCalls(ShopServer server) {
        this.server = server;
        books.put("billing", new Book(BillingList.class, "billingId"));
        books.put("receipt", new Book(RIList.class, "receiptId"));
        books.put("mail", new Book(MailList.class, "mailInfoId"));
        books.put("bank", new Book(CompanyAccountList.class, "bankInfoId"));
        books.put("delivery", new Book(AddressList.class, "deliveryAddrId"));
    }

    static void register(ShopServer server) {
        TenantCalls t = server.keep(new TenantCalls(server));
        server.on("tenantadmin/myTenantList", call -> t.myTenants(call.member()))
                .on("tenantadmin/getTenantList", call -> t.tenantList(call.as(TenantRequest.class)))
                .on("tenantadmin/platform/getTenantDetail", call -> t.tenantDetail(call.string()))
                .on("tenantadmin/platformTenantDetail", call -> t.tenant(call.string()))
                .on("tenantadmin/changeMyTenant", call -> t.changeMyTenant(call.member(), call.string()))
                .on("tenantadmin/setDefaultTenant", call -> t.setDefault(call.member(), call.string()))
                .on("tenantadmin/abortAdmin", call -> t.leave(call.member(), call.field("tenantId")))
                .on("tenantadmin/attend/signOut", call -> t.leave(call.member(), call.field("tenantId")))
                .on("portal/tenant/selectAddressByMap", call -> t.addresses(call.member()));
        String[][] calls = {
                {"billing", "billing/listBilling", "billing/addBilling", "billing/updateBilling", null},
                {"receipt", "receipt/listReceiptInvoice", "receipt/addReceiptInvoice", "receipt/updateReceiptInvoice", "receipt/deleteReceiptInvoice"},
                {"mail", "mail/listMail", "mail/addMail", "mail/updateMail", "mail/deleteMail"},
                {"bank", "bank/listBank", "bank/addBank", "bank/updateBank", "bank/deleteBank"},
                {"delivery", "delivery/listDelivery", "delivery/addDelivery", "delivery/updateDelivery", "delivery/deleteDelivery"}};
        for (String[] c : calls) {
            String kind = c[0];
            server.on("tenantadmin/" + c[1], call -> t.list(kind, call.member(), call.as(AddressInfoRequest.class)))
                    .on("tenantadmin/" + c[2], call -> t.add(kind, call.member(), call.reqData.getAsJsonObject()))
                    .on("tenantadmin/" + c[3], call -> t.update(kind, call.member(), call.reqData.getAsJsonObject()));
            if (c[4] != null) server.on("tenantadmin/" + c[4], call -> t.delete(kind, call.member(), call.string()));
        }
    }

    /**
     * A new tenant, approved, with the member as its admin and first member.
     */
    public synchronized CompanyAuthInfo addTenant(SessionCalls.Member admin, String name, String scc) {
        CompanyAuthInfo tenant = new CompanyAuthInfo();
        tenant.setTenantId(nextTenantId++);
        // Its record (the application that made it) has the same number here.
        tenant.setId(tenant.getTenantId());
        tenant.setTenantCode("T" + tenant.getTenantId());
        tenant.setTenantName(name);
        tenant.setTenantScc(scc);
        tenant.setCreditCode(scc);
        tenant.setAdminId(String.valueOf(admin.userId));
        tenant.setAuditStatus("1");
        tenants.put(tenant.getTenantId(), tenant);
        addMember(tenant.getTenantId(), admin);
        return tenant;
    }

    /**
     * The member joins the tenant; a member's first tenant is its default and current one.
     */
    public synchronized void addMember(int tenantId, SessionCalls.Member member) {
        List<Integer> joined = memberships.computeIfAbsent(member.userId, id -> new ArrayList<>());
        if (joined.contains(tenantId)) return;
        joined.add(tenantId);
        if (joined.size() == 1) {
            defaults.put(member.userId, tenantId);
            choose(member, tenants.get(tenantId));
        }
    }

    /**
     * The entries of a kind ("billing", "receipt", "mail", "bank", "delivery") kept by the tenant,
     * as their beans.
     */
    public synchronized <T> List<T> entries(String kind, int tenantId, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonObject entry : books.get(kind).of("t" + tenantId)) list.add(server.gson.fromJson(entry, type));
        return list;
    }

    // The member's tenants (CompanyAuthInfo), each with isDefault "1" or "0" and its e-signature
    // verification's state (AuthCalls).
    private synchronized List<CompanyAuthInfo> myTenants(SessionCalls.Member member) {
        List<CompanyAuthInfo> list = new ArrayList<>();
        for (int id : memberships.getOrDefault(member.userId, Collections.emptyList())) {
            CompanyAuthInfo tenant = copy(tenants.get(id));
            tenant.setIsDefault(Integer.valueOf(id).equals(defaults.get(member.userId)) ? "1" : "0");
            tenant.setCertificationStatus(server.part(AuthCalls.class).certification(id));
            list.add(tenant);
        }
        return list;
    }

    // The tenants of an audit status, as the app's Tenant beans read them.
    private synchronized Map<String, Object> tenantList(TenantRequest request) {
        List<CompanyAuthInfo> list = new ArrayList<>();
        for (CompanyAuthInfo tenant : tenants.values()) {
            if (String.valueOf(request.auditStatus).equals(tenant.getAuditStatus())) list.add(tenant);
        }
        return ShopServer.page(list, 1, request.pageSize, 1);
    }

    // The tenant of a record id, in BaseListData as newTenantDetailResult.
    private synchronized Map<String, Object> tenantDetail(String id) throws ShopServer.Failure {
        for (CompanyAuthInfo tenant : tenants.values()) {
            if (String.valueOf(tenant.getId()).equals(id)) {
                Map<String, Object> answer = new HashMap<>();
                answer.put("newTenantDetailResult", tenant);
                return answer;
            }
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "no such record: " + id);
    }

    private synchronized Object changeMyTenant(SessionCalls.Member member, String tenantId) throws ShopServer.Failure {
        choose(member, joined(member, tenantId));
        return null;
    }

    private synchronized Object setDefault(SessionCalls.Member member, String tenantId) throws ShopServer.Failure {
        defaults.put(member.userId, joined(member, tenantId).getTenantId());
        return null;
    }

    // abortAdmin (the admin) and signOut (a member): the request waits for the admin's review.
    private synchronized Object leave(SessionCalls.Member member, String tenantId) throws ShopServer.Failure {
        leaving.add(member.userId + " " + joined(member, tenantId).getTenantId());
        return null;
    }

    private synchronized Map<String, Object> list(String kind, SessionCalls.Member member, AddressInfoRequest page) throws ShopServer.Failure {
        List<Object> list = new ArrayList<>();
        Book book = books.get(kind);
        for (JsonObject entry : book.of(owner(kind, member))) list.add(server.gson.fromJson(entry, book.type));
        return ShopServer.page(list, page.pageNum, page.pageSize, 1);
    }

    private synchronized Object add(String kind, SessionCalls.Member member, JsonObject sent) throws ShopServer.Failure {
        Book book = books.get(kind);
        List<JsonObject> entries = book.of(owner(kind, member));
        JsonObject entry = new JsonObject();
        entry.addProperty(book.idField, nextEntryId++);
        if (member.tenantId != 0 && tenants.containsKey(member.tenantId)) {
            CompanyAuthInfo tenant = tenants.get(member.tenantId);
            entry.addProperty("tenantId", tenant.getTenantId());
            entry.addProperty("tenantCode", tenant.getTenantCode());
            entry.addProperty("tenantScc", tenant.getTenantScc());
        }
        entries.add(entry);
        // The first entry is the default one until another is made so.
        fill(book, entries, entry, sent, entries.size() == 1);
        return null;
    }

    private synchronized Object update(String kind, SessionCalls.Member member, JsonObject sent) throws ShopServer.Failure {
        Book book = books.get(kind);
        List<JsonObject> entries = book.of(owner(kind, member));
        JsonElement id = sent.get(book.idField);
        fill(book, entries, book.find(owner(kind, member), id == null ? "" : id.getAsString()), sent, false);
        return null;
    }

    private synchronized Object delete(String kind, SessionCalls.Member member, String id) throws ShopServer.Failure {
        Book book = books.get(kind);
        book.of(owner(kind, member)).remove(book.find(owner(kind, member), id));
        return null;
    }

    // The member's delivery addresses as the deposit screen reads them (Address in BaseListData),
    // the default first; their area codes are the area names, since the app sends no codes.
    private synchronized Map<String, Object> addresses(SessionCalls.Member member) throws ShopServer.Failure {
        List<Address> list = new ArrayList<>();
        for (JsonObject entry : books.get("delivery").of(owner("delivery", member))) {
            AddressList a = server.gson.fromJson(entry, AddressList.class);
            Address address = new Address();
            address.setDeliverOwner(a.getDeliveryName());
            address.setDeliveryTelephone(a.getDeliveryTelephone());
            address.setAreaCode1(a.getProvince());
            address.setAreaCode2(a.getCity());
            address.setAreaCode3(a.getRegion());
            address.setDeliveryAddrDetail(a.getProvince() + a.getCity() + a.getRegion() + a.getAddress());
            address.setZipCode(a.getZipCode());
            list.add(DEFAULT.equals(a.getPrimaryFlag()) ? 0 : list.size(), address);
        }
        return ShopServer.page(list, 1, list.size(), 1);
    }

    /**
     * Takes the sent fields the bean knows (ids and tenant fields stay); an entry made the
     * default takes the mark from the others.
     */
    private void fill(Book book, List<JsonObject> entries, JsonObject entry, JsonObject sent, boolean first) {
        JsonObject known = server.gson.toJsonTree(server.gson.fromJson(sent, book.type)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : known.entrySet()) {
            if (!KEPT.contains(field.getKey()) && !field.getKey().equals(book.idField)) entry.add(field.getKey(), field.getValue());
        }
        boolean primary = first || DEFAULT.equals(field(sent, "primaryFlag"));
        if (primary) for (JsonObject other : entries) other.addProperty("primaryFlag", "0");
        entry.addProperty("primaryFlag", primary ? DEFAULT : "0");
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // Tenant entries are kept by tenant; delivery addresses by the member while no tenant is chosen.
    private String owner(String kind, SessionCalls.Member member) throws ShopServer.Failure {
        if (member.tenantId != 0 && tenants.containsKey(member.tenantId)) return "t" + member.tenantId;
        if (kind.equals("delivery")) return "u" + member.userId;
        throw new ShopServer.Failure(ShopServer.REFUSED, "no company chosen");
    }

    private synchronized CompanyAuthInfo tenant(String tenantId) throws ShopServer.Failure {
        CompanyAuthInfo tenant = tenantId == null ? null : tenants.get(Integer.valueOf(tenantId));
        if (tenant == null) throw new ShopServer.Failure(ShopServer.REFUSED, "no such company: " + tenantId);
        return tenant;
    }

    private CompanyAuthInfo joined(SessionCalls.Member member, String tenantId) throws ShopServer.Failure {
        CompanyAuthInfo tenant = tenant(tenantId);
        if (!memberships.getOrDefault(member.userId, Collections.emptyList()).contains(tenant.getTenantId())) {
            throw new ShopServer.Failure(ShopServer.REFUSED, "not a member of " + tenant.getTenantName());
        }
        return tenant;
    }

    // The session works in this tenant from now on (SessionCalls.Member's tenant fields).
    private static void choose(SessionCalls.Member member, CompanyAuthInfo tenant) {
        member.tenantId = tenant.getTenantId();
        member.creditCode = tenant.getTenantScc();
    }

    private CompanyAuthInfo copy(CompanyAuthInfo tenant) {
        return server.gson.fromJson(server.gson.toJson(tenant), CompanyAuthInfo.class);
    }
}
