/*
 * Response handler typed for a Response of an EntityArray of Subject, keeping the SubjectLoader
 * that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.Subject;

class SubjectResponseCallback extends ResponseCallback<Response<EntityArray<Subject>>> {

	final SubjectLoader owner;
	
	SubjectResponseCallback(SubjectLoader owner) {
		this.owner = owner;
	}
}
