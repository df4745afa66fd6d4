/*
 * Holds data as plain value objects: one top-level container and its static nested types, each
 * made of public fields, most with a getter and a setter, and no other logic. The container
 * gathers single records and lists for accounts, enterprises, departments, staff, residents,
 * projects, buildings, units, houses and managed areas. Some nested types hold further lists:
 * ProjectsBean holds BuildingsBean, which holds UnitsBean, and the paged holders carry an items
 * list beside their page counters. No method reads one field to compute another, so no call order
 * matters. A value comes back exactly as last stored, or as the Java default if it was never set.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object walks every non-null field and list element. Every nested
 * type implements Serializable, so writing this object succeeds as long as any value held in the
 * Object-typed fields addressBean and houseAddressBean is Serializable too. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * member usually makes copies serialized earlier fail to read with InvalidClassException.
 */
public class AreaBasicsBean implements Serializable{

    /**
     * Single account record, separate from the accountInfos list below. Nothing here keeps the two
     * in step, so one may be set while the other stays null, and a caller that needs both must
     * check each.
     */
    public AccountInfoBean accountInfo;
    /**
     * At this level the simple name finds the EnterpriseBean declared directly in AreaBasicsBean,
     * so this field's type differs from the one returned by user.getEnterprise().
     */
    public EnterpriseBean enterprise;
    /**
     * Paged wrapper whose items are PagedResidents.ItemsBean, the same element type as the
     * residents list further down. The two are stored independently. If one ItemsBean object is
     * placed in both, Java serialization writes it once, and the reloaded graph again shares that
     * one object, so a change made through either path shows in the other.
     */
    public PagedResidents pagedResidents;
    public ResidentBean resident;
    /**
     * Paged staff holder whose items use the same StaffsBean class as the unpaged staffs list
     * below. Either can be filled without the other, and neither is rebuilt from the other.
     */
    public StaffMembersBean staffMembers;
    /**
     * Typed UserDetailsBean, the same class as the elements of userDetails and of users.items. One
     * object can therefore sit in all three places at once, and because the setters store
     * references, a change to it through any one path is seen through the others.
     */
    public UserDetailsBean user;
    public UsersBean users;
    /**
     * Primitive boolean, so an instance that was never given a value reads false, the same as an
     * explicit false. The getter is named isHasServices, which JavaBeans introspection maps to a
     * property called hasServices, matching the field name.
     */
    public boolean hasServices;
    public List<AccountInfoBean> accountInfos;
    public List<AddressBean> addresses;
    /**
     * Flat list of buildings. ProjectsBean also holds BuildingsBean lists, and each building holds
     * its own units list, so the same unit may be reachable from here, from a project and from the
     * top-level units list. Nothing here links these copies or removes duplicates among them.
     */
    public List<BuildingsBean> buildings;
    /**
     * Element type is AreaBasicsBean.DepartmentsBean with six fields. The DepartmentsBean nested
     * in UserDetailsBean has only id and name and is a different class, so a list taken from a
     * UserDetailsBean cannot be assigned here without building new elements.
     */
    public List<DepartmentsBean> departments;
    public List<HousesBean> houses;
    /**
     * manageAreaBasics, manageAreaDetails and manageAreasCount are three independent lists of
     * different area classes that each carry an int id. Joining them means matching ids by hand,
     * and nothing keeps their orders or lengths aligned, so index i in one list need not describe
     * the same area as index i in another.
     */
    public List<ManageAreaBasicsBean> manageAreaBasics;
    public List<ManageAreaDetailsBean> manageAreaDetails;
    public List<ManageAreasCount> manageAreasCount;
    /**
     * Holds the item class of PagedResidents rather than ResidentBean or ResidentDetailsBean.
     * Those three resident types differ both in their field sets and in the Java types of shared
     * fields, so a value cannot move between them by assignment or cast.
     */
    public List<PagedResidents.ItemsBean> residents;
    public List<ProjectsBean> projects;
    public List<ResidentDetailsBean> residentDetails;
    /**
     * A plain list of key and name pairs. Order and duplicates are kept exactly as the list that
     * was stored holds them.
     */
    public List<RolesBean> roles;
    public List<StaffsBean> staffs;
    public List<UnitsBean> units;
    /**
     * Same element class as the user field and as UsersBean.items, but not wrapped in any paging
     * counters.
     */
    public List<UserDetailsBean> userDetails;

    /**
     * Each getter here returns the field as stored, with no copy and no default. A reference field
     * never set returns null, and an int returns 0. Because the fields are also public, code that
     * writes them directly and code that calls the setters change the same state.
     */
    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public PagedResidents getPagedResidents() {
        return pagedResidents;
    }

    public ResidentBean getResident() {
        return resident;
    }

    public StaffMembersBean getStaffMembers() {
        return staffMembers;
    }

    public UserDetailsBean getUser() {
        return user;
    }

    public UsersBean getUsers() {
        return users;
    }

    public boolean isHasServices() {
        return hasServices;
    }

    /**
     * Returns the list object itself. Adding or removing elements through the returned list
     * changes what this instance holds and what a later serialization writes.
     */
    public List<AccountInfoBean> getAccountInfos() {
        return accountInfos;
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }

    public List<BuildingsBean> getBuildings() {
        return buildings;
    }

    public List<DepartmentsBean> getDepartments() {
        return departments;
    }

    public List<HousesBean> getHouses() {
        return houses;
    }

    public List<ManageAreaBasicsBean> getManageAreaBasics() {
        return manageAreaBasics;
    }

    public List<ManageAreaDetailsBean> getManageAreaDetails() {
        return manageAreaDetails;
    }

    public List<ManageAreasCount> getManageAreasCount() {
        return manageAreasCount;
    }

    public List<PagedResidents.ItemsBean> getResidents() {
        return residents;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public List<ResidentDetailsBean> getResidentDetails() {
        return residentDetails;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public List<StaffsBean> getStaffs() {
        return staffs;
    }

    public List<UnitsBean> getUnits() {
        return units;
    }

    public List<UserDetailsBean> getUserDetails() {
        return userDetails;
    }

    /**
     * Setters assign the argument with no check and no copy. A null argument is accepted and
     * simply clears the field.
     */
    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public void setPagedResidents(PagedResidents pagedResidents) {
        this.pagedResidents = pagedResidents;
    }

    public void setResident(ResidentBean resident) {
        this.resident = resident;
    }

    public void setStaffMembers(StaffMembersBean staffMembers) {
        this.staffMembers = staffMembers;
    }

    public void setUser(UserDetailsBean user) {
        this.user = user;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public void setHasServices(boolean hasServices) {
        this.hasServices = hasServices;
    }

    /**
     * The caller's list object becomes this instance's list, so later changes the caller makes to
     * it show through here. For Java serialization to succeed, the stored list object must itself
     * be serializable, as ArrayList is; the field's List type alone does not guarantee it.
     */
    public void setAccountInfos(List<AccountInfoBean> accountInfos) {
        this.accountInfos = accountInfos;
    }

    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
    }

    public void setBuildings(List<BuildingsBean> buildings) {
        this.buildings = buildings;
    }

    public void setDepartments(List<DepartmentsBean> departments) {
        this.departments = departments;
    }

    public void setHouses(List<HousesBean> houses) {
        this.houses = houses;
    }

    public void setManageAreaBasics(List<ManageAreaBasicsBean> manageAreaBasics) {
        this.manageAreaBasics = manageAreaBasics;
    }

    public void setManageAreaDetails(List<ManageAreaDetailsBean> manageAreaDetails) {
        this.manageAreaDetails = manageAreaDetails;
    }

    public void setManageAreasCount(List<ManageAreasCount> manageAreasCount) {
        this.manageAreasCount = manageAreasCount;
    }

    public void setResidents(List<PagedResidents.ItemsBean> residents) {
        this.residents = residents;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public void setResidentDetails(List<ResidentDetailsBean> residentDetails) {
        this.residentDetails = residentDetails;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    public void setStaffs(List<StaffsBean> staffs) {
        this.staffs = staffs;
    }

    public void setUnits(List<UnitsBean> units) {
        this.units = units;
    }

    public void setUserDetails(List<UserDetailsBean> userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * Static nested class, so an instance carries no reference to an enclosing AreaBasicsBean and
     * can be created or serialized on its own. No type in this file overrides equals or hashCode,
     * so two buildings with the same id are not equal, and both stay in a HashSet.
     */
    public static class BuildingsBean implements Serializable{

        /**
         * deleteStatus is a String, so whatever value marks a deleted building is compared as text
         * with equals. Nothing here filters deleted entries out of any list that holds them.
         */
        public String deleteStatus;
        /**
         * An int cannot hold null, so a building read back with id 0 may simply never have had the
         * field set; absence and zero look alike.
         */
        public int id;
        public String name;
        /*
        楼号
         */
        public String number;
        /**
         * Held as an int here and in HousesBean, but UnitsBean and ResidentBean keep projectId as
         * a String. Matching a building with project 7 against a unit needs
         * String.valueOf(7).equals(unit.projectId), because comparing an int with a String does
         * not compile.
         */
        public int projectId;
        public String projectName;
        /**
         * The qualified name denotes the same class the plain UnitsBean would. This list gives the
         * chain from ProjectsBean.buildings to BuildingsBean.unitsBeans, and it is set separately
         * from the top-level units list.
         */
        public List<AreaBasicsBean.UnitsBean> unitsBeans;

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public List<AreaBasicsBean.UnitsBean> getUnitsBeans() {
            return unitsBeans;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setUnitsBeans(List<AreaBasicsBean.UnitsBean> unitsBeans) {
            this.unitsBeans = unitsBeans;
        }
    }

    /**
     * Department record whose id is an int while parentId is a String, so building a parent and
     * child tree needs a conversion on each comparison.
     */
    public static class DepartmentsBean implements Serializable{
        /**
         * id : 1
         * name : 开放平台
         */

        public String description;
        public int id;
        public String name;
        /**
         * To find the children of a department with id 3, compare
         * String.valueOf(3).equals(parentId). A child with parentId "3" matches. A null parentId
         * fails that test rather than throwing, because equals is called on the non-null side.
         */
        public String parentId;
        /**
         * Kept as a String, so a plain String sort puts "10" before "9": it compares character by
         * character, and '1' comes before '9'. Sorting in numeric order needs Integer.parseInt,
         * which throws NumberFormatException for null or non-digit text.
         */
        public String ranking;
        public String referenceType;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public String getRanking() {
            return ranking;
        }

        public String getReferenceType() {
            return referenceType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setReferenceType(String referenceType) {
            this.referenceType = referenceType;
        }
    }

    /**
     * Staff record used as the element of both the top-level staffs list and
     * StaffMembersBean.items. Every field but departmentId is a String, so a phone number or a
     * number keeps any leading zeros exactly as stored.
     */
    public static class StaffsBean implements Serializable{

        public String avatar;
        /**
         * int, so a staff member with no department set reads 0. DepartmentsBean.id is also an
         * int, so the two compare with == and need no conversion.
         */
        public int departmentId;
        public String departmentName;
        public String email;
        public String name;
        public String number;
        public String openId;
        public String phone;
        public String position;
        /**
         * Same String ranking as DepartmentsBean, with the same character-by-character sort order,
         * so "10" again sorts before "2".
         */
        public String ranking;
        public String sex;
        public String uniqueId;

        public String getAvatar() {
            return avatar;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getRanking() {
            return ranking;
        }

        public String getSex() {
            return sex;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * Per-area totals held as separate ints. Nothing here derives them from the buildings, houses
     * or resident lists, so buildingCount can differ from any list size, and a caller that needs a
     * current count must compute it from the lists.
     */
    public static class ManageAreasCount implements Serializable{
        /**
         * id : 1
         * fullName : 园区名称01
         * buildingCount : 2
         * houseCount : 2
         * residentCount : 4
         */

        public int buildingCount;
        public String fullName;
        public int houseCount;
        public int id;
        public int residentCount;

        public int getBuildingCount() {
            return buildingCount;
        }

        public String getFullName() {
            return fullName;
        }

        public int getHouseCount() {
            return houseCount;
        }

        public int getResidentCount() {
            return residentCount;
        }

        public void setBuildingCount(int buildingCount) {
            this.buildingCount = buildingCount;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setHouseCount(int houseCount) {
            this.houseCount = houseCount;
        }

        public void setResidentCount(int residentCount) {
            this.residentCount = residentCount;
        }
    }

    /**
     * Address node with an int id and an int parentId, a typed AddressesBean and a second, untyped
     * slot. extendId and extendType are stored as a pair, but nothing here checks that one is set
     * when the other is.
     */
    public static class AddressBean implements Serializable{

        public AddressesBean address;
        /**
         * Declared as Object, so the getter returns Object and a caller must cast. A cast to the
         * wrong class throws ClassCastException at run time rather than failing at compile time.
         */
        public Object addressBean;
        public int extendId;
        public String extendType;
        public int id;
        public int manageAreaId;
        public String name;
        /**
         * An unset parentId reads 0, the same as an explicit 0, so the field alone cannot tell a
         * missing parent from a parent whose id is 0.
         */
        public int parentId;

        public AddressesBean getAddress() {
            return address;
        }

        public Object getAddressBean() {
            return addressBean;
        }

        public int getExtendId() {
            return extendId;
        }

        public String getExtendType() {
            return extendType;
        }

        public int getId() {
            return id;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public void setAddress(AddressesBean address) {
            this.address = address;
        }

        public void setAddressBean(Object addressBean) {
            this.addressBean = addressBean;
        }

        public void setExtendId(int extendId) {
            this.extendId = extendId;
        }

        public void setExtendType(String extendType) {
            this.extendType = extendType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * Flat address record that repeats the ids and names for manage area, project, building and
     * unit side by side. The ids are ints except addressId. Numbers such as buildingNumber and
     * unitNumber are Strings, so they keep any leading zeros or letters given to them.
     */
    public static class AddressesBean implements Serializable{

        /**
         * A String here, in ItemsBean and in ManageAreaDetailsBean, but an int in
         * HousesBean.addressId. Converting with Integer.parseInt throws NumberFormatException on
         * null or non-digit text, so "12" gives 12 while "A12" fails.
         */
        public String addressId;
        public int buildingId;
        public String buildingName;
        public String buildingNumber;
        public String houseName;
        public String houseNumber;
        /**
         * int, like ManageAreaDetailsBean.id and ProjectsBean.manageAreaId, so those three compare
         * with ==. The name field beside it is not checked against any area record.
         */
        public int manageAreaId;
        public String manageAreaName;
        public int projectId;
        public String projectName;
        public int unitId;
        public String unitName;
        public String unitNumber;

        public String getAddressId() {
            return addressId;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public String getManageAreaName() {
            return manageAreaName;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setManageAreaName(String manageAreaName) {
            this.manageAreaName = manageAreaName;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = unitNumber;
        }
    }

    /**
     * Enterprise record of eleven Strings. Filling it from the same-shaped class nested in
     * UserDetailsBean means calling each setter with the matching getter, for example
     * setTenantId(other.getTenantId()), for all eleven fields.
     */
    public static class EnterpriseBean implements Serializable{

        public String adminEmail;
        public String adminName;
        public String adminPhone;
        public String consoleUsername;
        public String contactEmail;
        public String contactName;
        public String contactPhone;
        public String domain;
        public String fullName;
        public String shortName;
        public String tenantId;

        public String getAdminEmail() {
            return adminEmail;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getAdminPhone() {
            return adminPhone;
        }

        public String getConsoleUsername() {
            return consoleUsername;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDomain() {
            return domain;
        }

        public String getFullName() {
            return fullName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setAdminEmail(String adminEmail) {
            this.adminEmail = adminEmail;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setAdminPhone(String adminPhone) {
            this.adminPhone = adminPhone;
        }

        public void setConsoleUsername(String consoleUsername) {
            this.consoleUsername = consoleUsername;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }

    /**
     * Page wrapper holding items, order_by, page, page_size and total. UsersBean and
     * StaffMembersBean repeat the same five field names with a different item type. The three
     * share no common supertype, so code that handles paging has to be written for each class.
     */
    public static class PagedResidents implements Serializable{

        public List<ItemsBean> items;
        public String order_by;
        /**
         * page, page_size and total are stored as given; nothing checks that items.size() is at
         * most page_size. With page_size 20 and total 45, a caller that computes the page count as
         * (45 + 20 - 1) / 20 in integer arithmetic gets 3. This class stores only the inputs to
         * such a calculation.
         */
        public int page;
        public int page_size;
        public int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Underscore names carry into the JavaBeans property name: getOrder_by maps to a property
         * called order_by, and getPage_size to page_size.
         */
        public String getOrder_by() {
            return order_by;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One resident entry within a page, and also the element type of the top-level residents
         * list. Several flags and ids use different Java types here than in ResidentBean, so
         * copying between the two needs a conversion for each such field.
         */
        public static class ItemsBean implements Serializable{

            public String addressId;
            public String applyChannel;
            public String birthday;
            /**
             * int here but String in ResidentBean.buildingId. Copying 5 into a ResidentBean needs
             * String.valueOf(5), and copying back needs Integer.parseInt("5").
             */
            public int buildingId;
            public String email;
            public String ethnicity;
            public String hukou;
            public int id;
            public String idcard;
            public String isActivated;
            /**
             * String here, but boolean in ResidentBean and ResidentDetailsBean. Converting with
             * Boolean.parseBoolean yields true only for "true" in any letter case; "1", "yes" and
             * null all give false.
             */
            public String ischild;
            /**
             * Unlike ischild and isold, this flag is a primitive boolean, so it defaults to false,
             * and its getter is isIslivein rather than a get method.
             */
            public boolean islivein;
            public String isold;
            public String name;
            public String nation;
            public String openId;
            public int projectId;
            public String qq;
            public String sex;
            public String sparePhone;
            public int unitId;
            public String wechat;
            public String workplace;
            public String workplaceAddress;
            public String workplaceTel;
            /**
             * Inside ItemsBean the simple name LabelsBean resolves to the class nested just below,
             * because a member class hides any other class of that name within its enclosing type.
             */
            public List<LabelsBean> labels;
            // 房屋名字
            public String houseName;
            // 房屋地址
            public String houseAddress;
            // 房屋id
            public int houseId;
            // 政治面貌
            public String politicalstatus;
            public String phone;
            // 身份
            public String identity;
            /**
             * houseId is an int while houseName, houseAddress and this field are Strings. None of
             * them is derived from another, so they can hold unrelated values.
             */
            public String spareHouseAddress;

            public String getAddressId() {
                return addressId;
            }

            public String getApplyChannel() {
                return applyChannel;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getBuildingId() {
                return buildingId;
            }

            public String getEmail() {
                return email;
            }

            public String getEthnicity() {
                return ethnicity;
            }

            public String getHukou() {
                return hukou;
            }

            public int getId() {
                return id;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getIdentity() {
                return identity;
            }

            public String getIsActivated() {
                return isActivated;
            }

            public String getIschild() {
                return ischild;
            }

            public String getIsold() {
                return isold;
            }

            public String getName() {
                return name;
            }

            public String getNation() {
                return nation;
            }

            public String getOpenId() {
                return openId;
            }

            public String getPhone() {
                return phone;
            }

            public String getPoliticalstatus() {
                return politicalstatus;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getQq() {
                return qq;
            }

            public String getSex() {
                return sex;
            }

            public String getSparePhone() {
                return sparePhone;
            }

            public int getUnitId() {
                return unitId;
            }

            public String getWechat() {
                return wechat;
            }

            public String getWorkplace() {
                return workplace;
            }

            public String getWorkplaceAddress() {
                return workplaceAddress;
            }

            public String getWorkplaceTel() {
                return workplaceTel;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public void setApplyChannel(String applyChannel) {
                this.applyChannel = applyChannel;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBuildingId(int buildingId) {
                this.buildingId = buildingId;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEthnicity(String ethnicity) {
                this.ethnicity = ethnicity;
            }

            public void setHukou(String hukou) {
                this.hukou = hukou;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public void setIsActivated(String isActivated) {
                this.isActivated = isActivated;
            }

            public void setIschild(String ischild) {
                this.ischild = ischild;
            }

            /**
             * Getter for the primitive boolean, named with is, which JavaBeans introspection reads
             * as the property islivein. The String-typed ischild and isold have get methods
             * instead.
             */
            public boolean isIslivein() {
                return islivein;
            }

            public void setIslivein(boolean islivein) {
                this.islivein = islivein;
            }

            public void setIsold(String isold) {
                this.isold = isold;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPoliticalstatus(String politicalstatus) {
                this.politicalstatus = politicalstatus;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setSparePhone(String sparePhone) {
                this.sparePhone = sparePhone;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }

            public void setWorkplaceAddress(String workplaceAddress) {
                this.workplaceAddress = workplaceAddress;
            }

            public void setWorkplaceTel(String workplaceTel) {
                this.workplaceTel = workplaceTel;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public int getHouseId() {
                return houseId;
            }

            public void setHouseId(int houseId) {
                this.houseId = houseId;
            }

            public String getHouseAddress() {
                return houseAddress;
            }

            public void setHouseAddress(String houseAddress) {
                this.houseAddress = houseAddress;
            }

            public String getSpareHouseAddress() {
                return spareHouseAddress;
            }

            public void setSpareHouseAddress(String spareHouseAddress) {
                this.spareHouseAddress = spareHouseAddress;
            }

            /**
             * A distinct type from ResidentBean.LabelsBean despite identical fields. A list of one
             * cannot be assigned to a labels field of the other.
             */
            public static class LabelsBean implements Serializable{
                /**
                 * color : red
                 * groupId : 1
                 * icon : 标签icon
                 * id : 1
                 * name : 标签名称
                 */

                public String color;
                /**
                 * groupId is a String while id is an int. Grouping labels by groupId uses equals,
                 * while looking a label up by id uses ==.
                 */
                public String groupId;
                public String icon;
                public int id;
                public String name;

                public String getColor() {
                    return color;
                }

                public String getGroupId() {
                    return groupId;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }


        }
    }

    /**
     * Compared with ResidentBean, this type has withdrawChannel but no labels, openId, spare phone
     * or house name and address.
     */
    public static class ResidentDetailsBean implements Serializable{

        public String applyChannel;
        public String birthday;
        public String email;
        public String ethnicity;
        /**
         * houseId is a plain int, so a record with no house set reads 0.
         */
        public int houseId;
        public String hukou;
        public int id;
        public String idcard;
        public String identity;
        /**
         * isActivated stays a String in every resident type in this file, even where the
         * neighbouring flags are booleans. It is therefore compared with equals and can never be
         * tested directly as a condition.
         */
        public String isActivated;
        /**
         * ischild, islivein and isold are primitive booleans here, so each defaults to false. In
         * ItemsBean, ischild and isold are Strings, so a value there and a value here mean the
         * same thing only after conversion.
         */
        public boolean ischild;
        public boolean islivein;
        public boolean isold;
        public String name;
        public String nation;
        public String phone;
        public String politicalstatus;
        public String qq;
        public String sex;
        public String wechat;
        public String withdrawChannel;
        public String workplace;
        public String workplaceAddress;
        public String workplaceTel;

        public String getApplyChannel() {
            return applyChannel;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getEthnicity() {
            return ethnicity;
        }

        public int getHouseId() {
            return houseId;
        }

        public String getHukou() {
            return hukou;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIsActivated() {
            return isActivated;
        }

        public boolean isIschild() {
            return ischild;
        }

        public boolean isIslivein() {
            return islivein;
        }

        public boolean isIsold() {
            return isold;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoliticalstatus() {
            return politicalstatus;
        }

        public String getQq() {
            return qq;
        }

        public String getSex() {
            return sex;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWithdrawChannel() {
            return withdrawChannel;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getWorkplaceAddress() {
            return workplaceAddress;
        }

        public String getWorkplaceTel() {
            return workplaceTel;
        }

        public void setApplyChannel(String applyChannel) {
            this.applyChannel = applyChannel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEthnicity(String ethnicity) {
            this.ethnicity = ethnicity;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public void setHukou(String hukou) {
            this.hukou = hukou;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIsActivated(String isActivated) {
            this.isActivated = isActivated;
        }

        public void setIschild(boolean ischild) {
            this.ischild = ischild;
        }

        public void setIslivein(boolean islivein) {
            this.islivein = islivein;
        }

        public void setIsold(boolean isold) {
            this.isold = isold;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoliticalstatus(String politicalstatus) {
            this.politicalstatus = politicalstatus;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWithdrawChannel(String withdrawChannel) {
            this.withdrawChannel = withdrawChannel;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public void setWorkplaceAddress(String workplaceAddress) {
            this.workplaceAddress = workplaceAddress;
        }

        public void setWorkplaceTel(String workplaceTel) {
            this.workplaceTel = workplaceTel;
        }
    }

    /**
     * Single resident record held by the top-level resident field. Compared with ItemsBean,
     * buildingId and projectId are Strings, unitId and houseId stay ints, and the child and old
     * flags are booleans.
     */
    public static class ResidentBean implements Serializable{

        public String applyChannel;
        public String birthday;
        /**
         * String here, int in ItemsBean and HousesBean. A lookup that matches this resident to a
         * building with id 12 must compare String.valueOf(12) with this value, and a null
         * buildingId matches nothing.
         */
        public String buildingId;
        public String email;
        public String ethnicity;
        public int id;
        public String idcard;
        public String identity;
        public String isActivated;
        /**
         * Primitive flags: a resident built or deserialized without them reads false for each,
         * with no way to tell a missing value from false.
         */
        public boolean ischild;
        public boolean islivein;
        public boolean isold;
        public String name;
        public String openId;
        public String phone;
        public String politicalstatus;
        public String projectId;
        public String sex;
        public String spareHouseAddress;
        public String sparePhone;
        /**
         * unitId is an int even though buildingId and projectId in this class are Strings, so each
         * id needs its own conversion when it is matched against other types.
         */
        public int unitId;
        public String workplace;
        public String workplaceAddress;
        public String workplaceTel;
        // 房屋名字
        public String houseName;
        // 房屋地址
        public String houseAddress;
        // 房屋id
        public int houseId;
        // 标签
        public List<LabelsBean> labels;
        public String nation;
        public String hukou;
        public String qq;
        public String wechat;

        public String getApplyChannel() {
            return applyChannel;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public String getEmail() {
            return email;
        }

        public String getEthnicity() {
            return ethnicity;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIsActivated() {
            return isActivated;
        }

        public boolean isIschild() {
            return ischild;
        }

        public boolean isIsold() {
            return isold;
        }

        public String getName() {
            return name;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPoliticalstatus() {
            return politicalstatus;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getSex() {
            return sex;
        }

        public String getSpareHouseAddress() {
            return spareHouseAddress;
        }

        public String getSparePhone() {
            return sparePhone;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getWorkplaceAddress() {
            return workplaceAddress;
        }

        public String getWorkplaceTel() {
            return workplaceTel;
        }

        public void setApplyChannel(String applyChannel) {
            this.applyChannel = applyChannel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEthnicity(String ethnicity) {
            this.ethnicity = ethnicity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIsActivated(String isActivated) {
            this.isActivated = isActivated;
        }

        public boolean isIslivein() {
            return islivein;
        }

        public void setIslivein(boolean islivein) {
            this.islivein = islivein;
        }

        public void setIschild(boolean ischild) {
            this.ischild = ischild;
        }

        public void setIsold(boolean isold) {
            this.isold = isold;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoliticalstatus(String politicalstatus) {
            this.politicalstatus = politicalstatus;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSpareHouseAddress(String spareHouseAddress) {
            this.spareHouseAddress = spareHouseAddress;
        }

        public void setSparePhone(String sparePhone) {
            this.sparePhone = sparePhone;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public void setWorkplaceAddress(String workplaceAddress) {
            this.workplaceAddress = workplaceAddress;
        }

        public void setWorkplaceTel(String workplaceTel) {
            this.workplaceTel = workplaceTel;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }


        /**
         * Inside ResidentBean the simple name LabelsBean resolves to ResidentBean.LabelsBean. This
         * list and the labels list of ItemsBean therefore have different element types, even
         * though both are written List<LabelsBean>.
         */
        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getHukou() {
            return hukou;
        }

        public void setHukou(String hukou) {
            this.hukou = hukou;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        /**
         * Same five fields as ItemsBean.LabelsBean, with id an int and groupId a String. No method
         * here converts one label class to the other, so moving a label across means creating a
         * new object and copying each field.
         */
        public static class LabelsBean implements Serializable{
            /**
             * color : red
             * groupId : 1
             * icon : 标签icon
             * id : 1
             * name : 标签名称
             */

            public String color;
            public String groupId;
            public String icon;
            public int id;
            public String name;

            public String getColor() {
                return color;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Minimal area record made of fullName and id. ManageAreaDetailsBean and ManageAreasCount
     * carry the same two fields plus more, but none of the three extends another, so a list of one
     * cannot stand in for a list of another.
     */
    public static class ManageAreaBasicsBean implements Serializable{

        public String fullName;
        public int id;

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class ManageAreaDetailsBean implements Serializable{

        /**
         * address, community, districtAddress and street are separate Strings; no field here is
         * built by joining the others.
         */
        public String address;
        public String addressId;
        public String community;
        public String districtAddress;
        /**
         * firstPinyin and pinyin are Strings stored as given; nothing here computes either of them
         * from fullName or shortName.
         */
        public String firstPinyin;
        public String fullName;
        public int id;
        public String kind;
        public String pinyin;
        public String shortName;
        public String street;

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getCommunity() {
            return community;
        }

        public String getDistrictAddress() {
            return districtAddress;
        }

        public String getFirstPinyin() {
            return firstPinyin;
        }

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getShortName() {
            return shortName;
        }

        public String getStreet() {
            return street;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public void setDistrictAddress(String districtAddress) {
            this.districtAddress = districtAddress;
        }

        public void setFirstPinyin(String firstPinyin) {
            this.firstPinyin = firstPinyin;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setStreet(String street) {
            this.street = street;
        }
    }

    /**
     * Serializable, and every field is a String or boolean, so instances serialize as they stand.
     * The fields overlap UserDetailsBean, which adds enterprise and departments.
     */
    public static class AccountInfoBean implements Serializable{

        /**
         * Primitive boolean, so an account built without this value reads as not disabled.
         */
        public boolean disabled;
        /**
         * Names with underscores give getters such as getExternal_key, which JavaBeans
         * introspection maps to properties that keep the underscore, such as external_key.
         */
        public String external_key;
        /**
         * last_auth_time and created_at are Strings, not date types, so no format is enforced.
         * Ordering them as text is chronological only when every value uses the same fixed-width
         * layout; otherwise "9" sorts after "10".
         */
        public String last_auth_time;
        public String phone_number;
        public String tenant_id;
        public String type_tag;
        public String unique_id;
        public String name;
        public String avatar;
        public String birthdate;
        public String gender;
        public String open_id;
        public String client_id;
        public String created_at;
        /**
         * settings is one String, and any structure inside it is left to callers to parse.
         */
        public String settings;
        public String username;

        public boolean isDisabled() {
            return disabled;
        }

        public String getExternal_key() {
            return external_key;
        }

        public String getLast_auth_time() {
            return last_auth_time;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public String getType_tag() {
            return type_tag;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setExternal_key(String external_key) {
            this.external_key = external_key;
        }

        public void setLast_auth_time(String last_auth_time) {
            this.last_auth_time = last_auth_time;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public void setType_tag(String type_tag) {
            this.type_tag = type_tag;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getSettings() {
            return settings;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


    /**
     * Neither this class nor AccountInfoBean extends the other, so a value of one cannot be cast
     * to the other. Moving an account across means copying each shared field through its getter
     * and setter.
     */
    public static class UserDetailsBean implements Serializable{

        public String avatar;
        public String birthdate;
        public String client_id;
        public String created_at;
        /**
         * Inside UserDetailsBean the simple name EnterpriseBean resolves to the nested
         * UserDetailsBean.EnterpriseBean, which shadows AreaBasicsBean.EnterpriseBean. The fields
         * match but the types do not, so a value from here must be copied field by field before it
         * can go into the outer enterprise field.
         */
        public EnterpriseBean enterprise;
        public String external_key;
        public String gender;
        public String last_auth_time;
        public String name;
        public String open_id;
        public String phone_number;
        public String settings;
        public String tenant_id;
        public String type_tag;
        public String unique_id;
        public String username;
        /**
         * Primitive boolean with the same default as AccountInfoBean.disabled: false when never
         * set.
         */
        public boolean disabled;
        /**
         * Resolves to UserDetailsBean.DepartmentsBean, nested below, not to the six-field
         * department class of AreaBasicsBean. Elements here carry only id and name, so
         * description, parentId and the other outer fields are not available from a user's
         * departments.
         */
        public List<DepartmentsBean> departments;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public EnterpriseBean getEnterprise() {
            return enterprise;
        }

        public String getExternal_key() {
            return external_key;
        }

        public String getGender() {
            return gender;
        }

        public String getLast_auth_time() {
            return last_auth_time;
        }

        public String getName() {
            return name;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getSettings() {
            return settings;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public String getType_tag() {
            return type_tag;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public String getUsername() {
            return username;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setEnterprise(EnterpriseBean enterprise) {
            this.enterprise = enterprise;
        }

        public void setExternal_key(String external_key) {
            this.external_key = external_key;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLast_auth_time(String last_auth_time) {
            this.last_auth_time = last_auth_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public void setType_tag(String type_tag) {
            this.type_tag = type_tag;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public List<DepartmentsBean> getDepartments() {
            return departments;
        }

        public void setDepartments(List<DepartmentsBean> departments) {
            this.departments = departments;
        }

        /**
         * Has the same eleven fields as AreaBasicsBean.EnterpriseBean but is a separate type. A
         * field added to or renamed in one class does not appear in the other.
         */
        public static class EnterpriseBean implements Serializable{

            public String adminEmail;
            public String adminName;
            public String adminPhone;
            public String consoleUsername;
            public String contactEmail;
            public String contactName;
            public String contactPhone;
            public String domain;
            public String fullName;
            public String shortName;
            public String tenantId;

            public String getAdminEmail() {
                return adminEmail;
            }

            public String getAdminName() {
                return adminName;
            }

            public String getAdminPhone() {
                return adminPhone;
            }

            public String getConsoleUsername() {
                return consoleUsername;
            }

            public String getContactEmail() {
                return contactEmail;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getDomain() {
                return domain;
            }

            public String getFullName() {
                return fullName;
            }

            public String getShortName() {
                return shortName;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setAdminEmail(String adminEmail) {
                this.adminEmail = adminEmail;
            }

            public void setAdminName(String adminName) {
                this.adminName = adminName;
            }

            public void setAdminPhone(String adminPhone) {
                this.adminPhone = adminPhone;
            }

            public void setConsoleUsername(String consoleUsername) {
                this.consoleUsername = consoleUsername;
            }

            public void setContactEmail(String contactEmail) {
                this.contactEmail = contactEmail;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }
        }
        /**
         * Two-field department type. Its id is an int like the outer DepartmentsBean.id, so
         * matching a user's department to an entry in the top-level departments list compares the
         * ints with ==.
         */
        public static class DepartmentsBean implements Serializable{
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Paged user list with the same paging fields as PagedResidents. The top-level userDetails
     * list and the user field hold the same element class outside any paging.
     */
    public static class UsersBean implements Serializable{

        public List<UserDetailsBean> items;
        public String order_by;
        public int page;
        public int page_size;
        public int total;

        public List<UserDetailsBean> getItems() {
            return items;
        }

        public String getOrder_by() {
            return order_by;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public void setItems(List<UserDetailsBean> items) {
            this.items = items;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    /**
     * Paged staff list. Its counters describe only this wrapper, and nothing updates them when
     * items changes.
     */
    public static class StaffMembersBean implements Serializable{

        public List<StaffsBean> items;
        public String order_by;
        public int page;
        public int page_size;
        public int total;

        public List<StaffsBean> getItems() {
            return items;
        }

        public String getOrder_by() {
            return order_by;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public void setItems(List<StaffsBean> items) {
            this.items = items;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Unit record in which buildingId and id are ints while projectId is a String, the reverse of
     * BuildingsBean, where projectId is an int.
     */
    public static class UnitsBean implements Serializable{

        /**
         * floors is a list of plain Strings; HousesBean and PositionBean instead hold floorId as
         * an int, with floorName and floorNumber as Strings.
         */
        public List<String> floors;
        public int buildingId;
        public String buildingName;
        public int id;
        public String name;
        /**
         * String, unlike the int projectId of BuildingsBean and HousesBean and the int
         * ProjectsBean.id. Comparing unit project "7" with project id 7 takes
         * "7".equals(String.valueOf(7)).
         */
        public String projectId;
        public String projectName;
        public String buildingNumber;
        // 单元编号
        public String number;

        public int getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public List<String> getFloors() {
            return floors;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getNumber() {
            return number;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public void setFloors(List<String> floors) {
            this.floors = floors;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * House record that repeats its building, unit, floor and project ids and names directly and
     * again inside position. The flat fields and position are set separately and can disagree;
     * nothing here checks that buildingId equals position.buildingId.
     */
    public static class HousesBean implements Serializable{

        /**
         * acreage is a double while builtupArea and dwellingareaArea are ints. An area of 89.5
         * fits only in acreage; putting it into an int field needs an explicit cast, which drops
         * the fraction and leaves 89.
         */
        public double acreage;
        public int addressId;
        public int buildingId;
        public String buildingName;
        public String buildingNumber;
        public int builtupArea;
        /**
         * childrenHouses and the parent fields are Strings, so any list of child houses held in
         * childrenHouses is not parsed here.
         */
        public String childrenHouses;
        public String decorateState;
        public int dwellingareaArea;
        public int floorId;
        public String floorName;
        public String floorNumber;
        /**
         * handoverDate and startChargingTime are Strings, so no date format is checked when they
         * are set, and comparing them works only as text.
         */
        public String handoverDate;
        /**
         * Untyped, like AddressBean.addressBean, so callers must cast what they read and can get
         * ClassCastException if the stored class differs from the one they expect.
         */
        public Object houseAddressBean;
        public String houseState;
        public String houseTypeId;
        public String houseTypeName;
        public int id;
        public String moveinState;
        public String name;
        public String number;
        public String parentId;
        public String parentName;
        public String parentNumber;
        /**
         * position is set apart from positionId, and nothing requires positionId to equal
         * position.id, so the two can differ within one house.
         */
        public PositionBean position;
        public int positionId;
        public int projectId;
        public String projectName;
        public String roomAddress;
        public String roomType;
        public String startChargingTime;
        public String telephone;
        public int unitId;
        public String unitName;
        public String unitNumber;

        public double getAcreage() {
            return acreage;
        }

        public int getAddressId() {
            return addressId;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public int getBuiltupArea() {
            return builtupArea;
        }

        public String getChildrenHouses() {
            return childrenHouses;
        }

        public String getDecorateState() {
            return decorateState;
        }

        public int getDwellingareaArea() {
            return dwellingareaArea;
        }

        public int getFloorId() {
            return floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public String getHandoverDate() {
            return handoverDate;
        }

        public Object getHouseAddressBean() {
            return houseAddressBean;
        }

        public String getHouseState() {
            return houseState;
        }

        public String getHouseTypeId() {
            return houseTypeId;
        }

        public String getHouseTypeName() {
            return houseTypeName;
        }

        public int getId() {
            return id;
        }

        public String getMoveinState() {
            return moveinState;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getParentNumber() {
            return parentNumber;
        }

        public PositionBean getPosition() {
            return position;
        }

        public int getPositionId() {
            return positionId;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getStartChargingTime() {
            return startChargingTime;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public void setAcreage(double acreage) {
            this.acreage = acreage;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public void setBuiltupArea(int builtupArea) {
            this.builtupArea = builtupArea;
        }

        public void setChildrenHouses(String childrenHouses) {
            this.childrenHouses = childrenHouses;
        }

        public void setDecorateState(String decorateState) {
            this.decorateState = decorateState;
        }

        public void setDwellingareaArea(int dwellingareaArea) {
            this.dwellingareaArea = dwellingareaArea;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setFloorNumber(String floorNumber) {
            this.floorNumber = floorNumber;
        }

        public void setHandoverDate(String handoverDate) {
            this.handoverDate = handoverDate;
        }

        public void setHouseAddressBean(Object houseAddressBean) {
            this.houseAddressBean = houseAddressBean;
        }

        public void setHouseState(String houseState) {
            this.houseState = houseState;
        }

        public void setHouseTypeId(String houseTypeId) {
            this.houseTypeId = houseTypeId;
        }

        public void setHouseTypeName(String houseTypeName) {
            this.houseTypeName = houseTypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoveinState(String moveinState) {
            this.moveinState = moveinState;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setParentNumber(String parentNumber) {
            this.parentNumber = parentNumber;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public void setStartChargingTime(String startChargingTime) {
            this.startChargingTime = startChargingTime;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = unitNumber;
        }

        /**
         * Position record covering area, project, building, unit, floor and room. Every id in it
         * is an int except roomId, which is a String.
         */
        public static class PositionBean implements Serializable{

            public int areaId;
            public String areaName;
            public int buildingId;
            public String buildingName;
            public String buildingNumber;
            public int floorId;
            public String floorName;
            public String floorNumber;
            public int id;
            public int projectId;
            public String projectName;
            public String roomId;
            public String roomName;
            public int unitId;
            public String unitName;
            public String unitNumber;

            public int getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public int getBuildingId() {
                return buildingId;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public String getBuildingNumber() {
                return buildingNumber;
            }

            public int getFloorId() {
                return floorId;
            }

            public String getFloorName() {
                return floorName;
            }

            public String getFloorNumber() {
                return floorNumber;
            }

            public int getId() {
                return id;
            }

            public int getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getUnitId() {
                return unitId;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnitNumber() {
                return unitNumber;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setBuildingId(int buildingId) {
                this.buildingId = buildingId;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public void setBuildingNumber(String buildingNumber) {
                this.buildingNumber = buildingNumber;
            }

            public void setFloorId(int floorId) {
                this.floorId = floorId;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }

            public void setFloorNumber(String floorNumber) {
                this.floorNumber = floorNumber;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setUnitId(int unitId) {
                this.unitId = unitId;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUnitNumber(String unitNumber) {
                this.unitNumber = unitNumber;
            }
        }
    }

    /**
     * key and name are both Strings. Nothing here restricts key to a fixed set of values, so
     * comparing against a role key uses equals and is case-sensitive.
     */
    public static class RolesBean implements Serializable{
        /**
         * key : PROJECT_OWNER
         * name : 业主代表
         */

        public String key;
        public String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Project record holding its buildings, each of which may hold its units, so serializing one
     * ProjectsBean writes that whole subtree. manageAreaId is an int and manageAreaName a String
     * kept beside it, and neither is looked up from the other.
     */
    public static class ProjectsBean implements Serializable{

        /**
         * When a project's buildings are also put in the top-level buildings list, the same
         * BuildingsBean objects are shared, and Java serialization restores that sharing rather
         * than making duplicates.
         */
        public List<BuildingsBean> buildings;
        /**
         * The same String deleteStatus as BuildingsBean. A project's status does not change the
         * status of the buildings it holds.
         */
        public String deleteStatus;
        public int id;
        public int manageAreaId;
        public String manageAreaName;
        public String name;

        public List<BuildingsBean> getBuildings() {
            return buildings;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public int getId() {
            return id;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public String getManageAreaName() {
            return manageAreaName;
        }

        public String getName() {
            return name;
        }

        public void setBuildings(List<BuildingsBean> buildings) {
            this.buildings = buildings;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        public void setManageAreaName(String manageAreaName) {
            this.manageAreaName = manageAreaName;
        }

        public void setName(String name) {
            this.name = name;
        }

    }




}
