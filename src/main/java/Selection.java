/**
 * One entry of an option group: the name it stands for. OPTION_SELECT sends that name.
 */
public class Selection {

    MemberKey memberKey;

    Selection(MemberKey memberKey) {
        this.memberKey = memberKey;
    }
}
